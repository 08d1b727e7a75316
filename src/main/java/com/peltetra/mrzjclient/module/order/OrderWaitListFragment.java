/*
 * Shows the user's unbooked orders from "/api/order/nobook/list" in a pull-to-refresh list, one
 * page at a time, and opens OrderCardDetailActivity for a tapped row. Pulling down calls refresh,
 * which resets pageIndex to 1; load-more calls loadNextPage, which raises it; both end in
 * requestOrders. Replies reach onRequestSuccess, which replaces or extends orders and updates the
 * list's page state, and onRequestFinish, which steps pageIndex back after a failed page and ends
 * the loading state. A reply is used only if its page string still equals pageIndex.
 */
package com.peltetra.mrzjclient.module.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseFragment;
import com.peltetra.mrzjclient.common.adapter.NoBookOrderAdapter;
import com.peltetra.mrzjclient.common.utils.DensityUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.OrderNobookEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.request.OrderListRequestEntity;
import com.peltetra.mrzjclient.entity.response.OrderNobookResponseEntity;

import java.util.LinkedList;
import java.util.List;

public class OrderWaitListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {

    @Bind(R.id.order_all_list)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Passed to NoBookOrderAdapter when the adapter is made. onRequestSuccess clears it for page
     * 1, appends each page's data, then calls notifyDataSetChanged.
     */
    private List<OrderNobookEntity> orders = new LinkedList<OrderNobookEntity>();

    private NoBookOrderAdapter adapter;
    /**
     * The page last asked for. It is sent as a string and compared as a string with each reply's
     * request page; for example, after a refresh from page 3 it is 1, so a late reply for "3" no
     * longer matches.
     */
    private int pageIndex = 1;

    /**
     * Created and shown only for the first load in initData, and dismissed in onRequestFinish
     * after any request.
     */
    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is handed to BaseFragment here; onCreateView gets the inflated view back from
        // super.onCreateView.
        inflateLayout(R.layout.fragment_order_common_view);
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog is created before the load starts, since onRequestFinish dismisses it when
        // the reply comes.
        loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        DialogUtils.showDialog(loadingDialog);
        // Null is passed because no pull gesture started this first load.
        onRefreshBegin(null);
    }

    /**
     * The adapter is made once and set on every new view of the page, so a reload that comes
     * while the page has no view still has it.
     */
    public void initAdapter() {
        if (adapter == null) {
            adapter = new NoBookOrderAdapter(orders, getActivity());
        }
        mPullToRefreshListView.setAdapter(adapter);
        // The divider takes the global background color and a height of 15 dp converted to pixels.
        mPullToRefreshListView.setDivider(R.color.color_global_background, DensityUtils.dip2px(getActivity(), 15));
    }

    public void bindListeners() {
        // This fragment's onRefreshBegin and onLoadMore, from
        // PullToRefreshListView.OnRefreshListener, map to refresh and loadNextPage.
        mPullToRefreshListView.setOnPullRefrshLister(this);
        mPullToRefreshListView
                .setOnItemClickListener(this);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // The page number is raised before the request, so the request carries the new page; for
        // example, at 2 a load-more asks for "3", and onRequestFinish sets it back to 2 if that
        // page fails.
        pageIndex++;
        requestOrders();
    }

    /**
     * 刷新首页
     */
    public void refresh() {
        // Going back to 1 makes the reply clear orders instead of appending to it, and turns any
        // load-more reply still in flight into a stale one.
        pageIndex = 1;
        requestOrders();
    }

    /**
     * 请求订单数据
     */
    private void requestOrders() {
        // Skips the request once the fragment is detached, since the activity context is needed;
        // a page the pager is turning to is made visible before it is attached again, and loads.
        if (getActivity() == null || !isAdded() && !getUserVisibleHint()) {
            return;
        }
        ApiClient apiClient = new ApiClient(getActivity());
        OrderListRequestEntity requestEntity = new OrderListRequestEntity();
        // Each request reads the uid from the session user and the page from pageIndex as a
        // string, such as "2".
        requestEntity.setUid(UserSessionManager.getInstance(
                getActivity().getApplicationContext()).getUser().getUid());
        requestEntity.setPage(pageIndex + "");
        // This fragment is the callback, so the reply comes back through onRequestSuccess and
        // onRequestFinish with this URL.
        apiClient.get("/api/order/nobook/list", requestEntity,
                OrderNobookResponseEntity.class, this);
    }


    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
        // isAdded guards the resource and view use below. Otherwise the server's message from the
        // response entity is shown as a toast.
        if (isAdded() && request.responseEntity.isSuccess()) {
            // The answer for a page the list has left (a load-more overtaken by a refresh) is dropped.
            if ("/api/order/nobook/list".equals(url) && (pageIndex + "").equals(((OrderListRequestEntity) request.requestEntity).getPage())) {
                OrderNobookResponseEntity resultEntity = (OrderNobookResponseEntity) request.responseEntity;
                // Page 1 replaces the list, and any higher page is appended to it.
                if (pageIndex == 1) {
                    orders.clear();
                }
                orders.addAll(resultEntity.getData());
                adapter.notifyDataSetChanged();
                PageEntity page = resultEntity.getPaging();
                if (page != null && mPullToRefreshListView != null) {
                    // Paging is skipped when it is null or its size is 0. For example, pageIndex 2
                    // with size 10 and total 25 is passed on as given.
                    if (page.getSize() > 0) {
                        mPullToRefreshListView.updatePageState(pageIndex, page.getSize(), page.getTotal());
                    }
                }
                if (mPullToRefreshListView != null) {
                    // The empty-list text is set again after every accepted reply.
                    mPullToRefreshListView.setEmptyView(getResources().getString(R.string.str_name_order_not_this), 0);
                }
            }
        } else {
            ToastUtils.showToast(getActivity(), request.responseEntity.getMessage());
        }
    }

    @Override
    public void onRequestFinish(boolean isSuccess, String url, ApiRequest request) {
        super.onRequestFinish(isSuccess, url, request);
        if ("/api/order/nobook/list".equals(url)) {
            // A page that failed to load is the one the next load-more asks for.
            if ((request.responseEntity == null || !request.responseEntity.isSuccess()) && pageIndex > 1
                    && (pageIndex + "").equals(((OrderListRequestEntity) request.requestEntity).getPage())) {
                pageIndex--;
            }
            if (mPullToRefreshListView != null) {
                // The loading state ends for success and failure alike; the null check covers
                // replies that arrive after onDestroyView has unbound the view.
                mPullToRefreshListView.loadComplete();
            }
        }
        // This runs for every URL, not only the order list.
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container,
                savedInstanceState);
        // Binding must come before initAdapter and bindListeners, since both use
        // mPullToRefreshListView.
        ButterKnife.bind(this, contentView);
        initAdapter();
        bindListeners();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind sets mPullToRefreshListView to null, which the reply handlers check for.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onLoadMore(OnLoadMoreListener loadMoreListener) {
        loadNextPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderCardDetailActivity.class);
        // The click position indexes orders directly, and the order id is sent under the key
        // "orderId".
        intent.putExtra("orderId",
                orders.get(position).getOrderId());
        startActivity(intent);
    }
}
