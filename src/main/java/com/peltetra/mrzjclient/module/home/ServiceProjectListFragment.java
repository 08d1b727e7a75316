/*
 * Shows a paged, pull-to-refresh list of products for the current city and home type, ordered by
 * one of three tabs. Each load reads cityId from preferences, builds the
 * /api/product/{homeType}/list/ path and asks for the current page. Page 1 replaces productList,
 * and later pages are appended. page is the shared cursor: refresh resets it to 1, load-more
 * increments it, and a timeout steps it back. The finish callback ends the list's loading state
 * and hides the dialog that tab clicks show.
 */
package com.peltetra.mrzjclient.module.home;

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
import com.peltetra.mrzjclient.common.adapter.ProductListAdapter;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.PagerTabStripView;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.ProductItemEntity;
import com.peltetra.mrzjclient.entity.request.ProductListRequestEntity;
import com.peltetra.mrzjclient.entity.response.ProductListResponseEntity;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceProjectListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PagerTabStripView.OnTabClickListener, PullToRefreshListView.OnRefreshListener {

    @Bind(R.id.view_pull_list)
    PullToRefreshListView mPullToRefreshListView;
    @Bind(R.id.view_tabview)
    PagerTabStripView mTabView;

    @Bind(R.id.error_servicelist)
    ErrorView mErrorServicelist;
    private Dialog loadingDialog;

    private ProductListAdapter adapter;

    private List<ProductItemEntity> productList = new ArrayList<ProductItemEntity>();
    /**
     * Overwritten from preferences on every request; 1 is also the fallback when no cityId is
     * saved.
     */
    public int cityId = 1;
    /**
     * Sent to the server as productType. onTabClick sets it from the tab index, 0 to 2.
     */
    public int productType = 1;
    /**
     * A 1-based page cursor.
     */
    private int page = 1;
    /**
     * The path of the last request, used to pick this list's responses out of the shared
     * callbacks. It is empty until the first request.
     */
    private String requestUrl = "";
    private List<String> tabTitles = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.fragment_left_parent);

        setPageName("1006");

        // Bound here because the setup below uses the views. onCreateView binds again to the view
        // the base class returns.
        ButterKnife.bind(this, rootView);

        loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        // The adapter shares productList, so changes show after notifyDataSetChanged.
        adapter = new ProductListAdapter(getActivity(), productList);
        // Tab order must match onTabClick: index 0 is str_name_default, 1 is price_down_up, 2 is
        // price_up_down.
        tabTitles.add(getResources().getString(R.string.str_name_default));
        tabTitles.add(getResources().getString(R.string.price_down_up));
        tabTitles.add(getResources().getString(R.string.price_up_down));
        mTabView.setOnClickCurrentItem(this);
        mTabView.setTabs(tabTitles);
        mPullToRefreshListView.setOnPullRefrshLister(this);
        mPullToRefreshListView.setOnItemClickListener(this);
        mPullToRefreshListView.setAdapter(adapter);
        attachErrorView(mErrorServicelist);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, so the request callbacks check before using the
        // list.
        ButterKnife.unbind(this);
    }

    private void refresh() {
        page = 1;
        requestProductList();
    }

    /**
     * The homeType extra becomes a path segment. categoryFace is used only when the activity has
     * no intent.
     */
    private String getHomeType() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            return intent.getStringExtra("homeType");
        }
        return "categoryFace";
    }

    /**
     * Load-more asks for the following page; its result is appended to productList, and
     * onRequestTimeout steps the page back if it fails.
     */
    private void loadNextPage() {
        page++;
        requestProductList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes productList directly.
        if (productList != null && productList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("commodityId", productList.get(position).getPid() + "");
            intent.setClass(getActivity(), ServiceDetailActivity.class);
            startActivity(intent);
        }
    }

    private void requestProductList() {
        // Re-read on each request, so a city changed elsewhere takes effect from the next refresh
        // or page.
        cityId = (Integer) PrefsUtils.getValue(getActivity(), "cityId", 1);
        // Example: homeType "categoryFace" gives "/api/product/categoryFace/list/".
        requestUrl = MessageFormat.format("/api/product/{0}/list/", getHomeType());
        ApiClient apiClient = new ApiClient(getActivity());
        ProductListRequestEntity productListRequestEntity = new ProductListRequestEntity();
        productListRequestEntity.setCityId(cityId + "");
        productListRequestEntity.setPage(page + "");
        productListRequestEntity.setProductType(productType + "");
        productListRequestEntity.setUid(UserSessionManager.getInstance(getActivity().getApplicationContext()).getUser().getUid());
        // The fragment itself is the callback, and the overrides below filter by requestUrl.
        apiClient.get(requestUrl, productListRequestEntity, ProductListResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);

        // isAdded keeps getResources and getActivity from being used after the fragment is
        // detached.
        if (requestUrl.equals(url) && isAdded()) {
            if (request.responseEntity.isSuccess()) {
                ProductListResponseEntity response = (ProductListResponseEntity) request.responseEntity;
                if (response != null && response.getData() != null) {
                    // Page 1 means a refresh, so the old rows are dropped; later pages append.
                    if (page == 1) {
                        productList.clear();
                    }
                    productList.addAll(response.getData());
                    adapter.notifyDataSetChanged();

                    // This local shadows the page field, hence this.page for the current page
                    // number below.
                    PageEntity page = response.getPaging();
                    if (page != null && mPullToRefreshListView != null && page.getSize() > 0) {
                        // Passes the current page number with the server's page size and total. A
                        // paging entry with size 0 is ignored.
                        mPullToRefreshListView.updatePageState(this.page, page.getSize(), page.getTotal());
                    }
                    if (mPullToRefreshListView != null) {
                        mPullToRefreshListView.setEmptyView(getResources().getString(R.string.str_name_program_null));
                    }
                }
            } else {
                // A server-side failure only shows its message; the page is stepped back only on
                // timeout.
                ToastUtils.showToast(getActivity(), request.responseEntity.getMessage());
            }
        }
    }

    @Override
    public void onRequestTimeout(String url, ApiRequest request) {
        super.onRequestTimeout(url, request);
        // A failed load-more steps the page back, so loading more asks for that page again.
        if (requestUrl.equals(url) && page > 1) {
            page--;
        }
    }

    @Override
    public void onRequestFinish(boolean success, String url, ApiRequest request) {
        super.onRequestFinish(success, url, request);
        // The success flag is ignored. Every finish of this list's request ends the pull or
        // load-more state and hides the loading dialog.
        if (requestUrl.equals(url)) {
            if (mPullToRefreshListView != null) {
                mPullToRefreshListView.loadComplete();
                // The dialog is dismissed only while the list view is still bound.
                DialogUtils.dismissDialog(loadingDialog);
            }
        }
    }

    @Override
    public void onLoadMore(OnLoadMoreListener listView) {
        loadNextPage();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onTabClick(int index, View v) {
        // Indices follow the tabTitles order, and both price tabs log the same event. Any other
        // index keeps productType but still reloads.
        switch (index) {
            case 0:
                productType = 0;
                break;
            case 1:
                MobclickAgent.onEvent(getActivity(), "2065");
                productType = 1;
                break;
            case 2:
                MobclickAgent.onEvent(getActivity(), "2065");
                productType = 2;
                break;
        }
        DialogUtils.showDialog(loadingDialog);
        // The null frame is never read, since refresh does not use it.
        this.onRefreshBegin(null);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry always restarts from page 1.
        refresh();
    }
}
