/*
 * Shows one paged, pull-to-refresh order list for the type set by setOrderType. initData registers
 * a local broadcast receiver, opens a loading dialog and loads page 1; pull-to-refresh, the
 * receiver and reloadFromFirstPage reset pageIndex to 1, while load-more raises it by one. Each
 * request carries the page as a string, and the response handlers compare it with the current
 * pageIndex to drop stale pages and to step back after a failed load-more. Item taps open the
 * order detail screen with the tapped order's id.
 */
package com.peltetra.mrzjclient.module.order;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseFragment;
import com.peltetra.mrzjclient.common.adapter.OrderListAdapter;
import com.peltetra.mrzjclient.common.utils.DensityUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.request.OrderListRequestEntity;
import com.peltetra.mrzjclient.entity.response.OrderListResponseEntity;

import java.util.LinkedList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshListView.OnRefreshListener,
        OrderOperationHelper.OrderChangeListener {

    @Bind(R.id.order_all_list)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * 当前已加载项目列表
     */
    private List<OrderItemEntity> orderItems = new LinkedList<OrderItemEntity>();
    private OrderListAdapter listAdapter;

    private OrderOperationHelper orderOperator;

    /**
     * 当前页
     */
    private int pageIndex = 1;
    /**
     * 订单类型
     */
    private String type = "1";
    private Dialog loadingDialog;
    private OrderOptionReceiver orderReceiver;

    /**
     * 差送过来的订单类型
     */
    public void setOrderType(String type) {
        this.type = type;
        // "3" maps to page name 1013, "1" to 1014, "2" to 1015, and every other value, "0"
        // included, to 1036; a null type would fail at equals.
        if (type.equals("3")){
            setPageName("1013");
        }else if (type.equals("1")){
            setPageName("1014");
        }else if (type.equals("2")){
            setPageName("1015");
        }else{
            setPageName("1036");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.fragment_order_common_view);
    }

    @Override
    protected void initData() {
        super.initData();
        registerOrderReceiver();
        showLoading();
        // Passing null works because onRefreshBegin ignores the frame and just reloads page 1.
        onRefreshBegin(null);
    }

    public void showLoading() {
        // A new dialog is created on each call and stored in loadingDialog, which onRequestFinish
        // dismisses.
        loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        DialogUtils.showDialog(loadingDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, result);
        // Both steps use mPullToRefreshListView, so they come after ButterKnife.bind.
        initAdapter();
        bindListeners();
        return result;
    }

    public void initAdapter() {
        orderOperator = new OrderOperationHelper(getActivity(), 1);
        orderOperator.setOrderChangeListener(this);
        // The adapter is built over orderItems; onRequestSuccess edits that list and then calls
        // notifyDataSetChanged.
        listAdapter = new OrderListAdapter(orderItems, getActivity(), orderOperator);
        mPullToRefreshListView.setAdapter(listAdapter);
        // Items are separated by a 15 dp gap in the global background color, converted to pixels
        // with DensityUtils.dip2px.
        mPullToRefreshListView.setDivider(R.color.color_global_background, DensityUtils.dip2px(getActivity(), 15.0F));
    }

    @Override
    public void onOrderChanged(OrderItemEntity item) {

    }

    public void bindListeners() {
        mPullToRefreshListView.setOnPullRefrshLister(this);
        mPullToRefreshListView.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(orderReceiver);
    }

    @Override
    public void onLoadMore(OnLoadMoreListener holder) {
        // Load-more goes through loadNextPage, so pageIndex is raised before the request is built.
        loadNextPage();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        reloadFromFirstPage();
    }

    /**
     * 加载下页列表数据
     */
    private void loadNextPage() {
        pageIndex++;
        requestOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes orderItems directly, and the order id goes out as the "orderNo" extra;
        // the hosting activity, not this fragment, starts the detail screen with request code 101.
        intent.putExtra("orderNo",orderItems.get(position).getOrderId());
        intent.setClass(getActivity(), OrderDetialActivity.class);
        getActivity().startActivityForResult(intent, 101);
    }

    /**
     * 从第一页重新加载列表数据
     */
    public void reloadFromFirstPage() {
        pageIndex = 1;
        requestOrders();
    }

    /**
     * 请求列表数据
     */
    private void requestOrders() {
        // The activity is needed for ApiClient and the session lookup; when the fragment is
        // detached no request is sent.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        ApiClient apiClient = new ApiClient(getActivity());
        OrderListRequestEntity entity = new OrderListRequestEntity();
        entity.setUid(UserSessionManager.getInstance(getActivity().getApplicationContext()).getUser().getUid());
        entity.setType(type);
        // The page goes out as a decimal string such as "2"; both response handlers compare that
        // same string with pageIndex.
        entity.setPage(pageIndex + "");
        apiClient.get("/api/order/list/", entity, OrderListResponseEntity.class, this);
    }


    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
        // Only an attached fragment with a successful response changes the list; otherwise the
        // response message is shown as a toast.
        if (isAdded() && request.responseEntity.isSuccess()) {
            OrderListResponseEntity responseEntity;
            // The answer for a page the list has left (a load-more overtaken by a reload) is dropped.
            if ("/api/order/list/".equals(url) && (pageIndex + "").equals(((OrderListRequestEntity) request.requestEntity).getPage())) {
                responseEntity = (OrderListResponseEntity) request.responseEntity;
                // Page 1 replaces the list and later pages append: after a reload the old rows are
                // cleared before the first page is added.
                if (pageIndex == 1) {
                    orderItems.clear();
                }
                orderItems.addAll(responseEntity.getData());
                listAdapter.notifyDataSetChanged();
                PageEntity pageInfo = responseEntity.getPaging();
                // Paging info is passed on only when present and with a positive page size,
                // together with the current page and the total.
                if (pageInfo != null && mPullToRefreshListView != null && pageInfo.getSize() > 0) {
                    mPullToRefreshListView.updatePageState(pageIndex, pageInfo.getSize(), pageInfo.getTotal());
                }
                if (mPullToRefreshListView != null) {
                    mPullToRefreshListView.setEmptyView(getResources().getString(R.string.str_name_order_not_this),0);
                }
            }
        } else {
            ToastUtils.showToast(getActivity(), request.responseEntity.getMessage());
        }
    }

    @Override
    public void onRequestFinish(boolean success, String requestPath, ApiRequest request) {
        super.onRequestFinish(success, requestPath, request);
        // Only list requests touch the page counter and the pull-to-refresh state.
        if ("/api/order/list/".equals(requestPath)) {
            // A page that failed to load is the one the next load-more asks for.
            if ((request.responseEntity == null || !request.responseEntity.isSuccess()) && pageIndex > 1
                    && (pageIndex + "").equals(((OrderListRequestEntity) request.requestEntity).getPage())) {
                // Example: pageIndex is 3 and the page "3" request fails, so pageIndex drops to 2
                // and the next load-more asks for page 3 again; the pageIndex > 1 check keeps a
                // failed page 1 from going below 1.
                pageIndex--;
            }
            if (mPullToRefreshListView != null) {
                // Ends the pull or load-more indicator for this request, whatever its outcome.
                mPullToRefreshListView.loadComplete();
            }
        }
        // Dismissed after every request, list or not, including failures.
        DialogUtils.dismissDialog(loadingDialog);
    }

    private void registerOrderReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("mrzj.action.order.option");
        // Registered once, on the first load (initData), and unregistered in onDestroy.
        orderReceiver = new OrderOptionReceiver();
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
                .registerReceiver(orderReceiver, filter);
    }

    /**
     * Any local broadcast with action mrzj.action.order.option reloads the list from page 1;
     * LocalBroadcastManager delivers it on the main thread.
     */
    public class OrderOptionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            reloadFromFirstPage();
        }
    }
}
