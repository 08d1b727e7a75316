/*
 * Shows the home screen: a banner and a grid of category tabs in a list header, above a paged list
 * of recommended products. Refresh, retry and a city change do not fetch products directly. They
 * call CityConfigManager.start(), and products are fetched only when ConfigInfoOptionReceiver gets
 * a config-update broadcast whose success flag is set. That receiver reloads the stored config
 * into the banner and tabs, then asks for product page 1, while load-more asks for the next page.
 * The page counter, the product list and its adapter are shared by these paths. The product
 * callbacks act only on the recommend URL.
 */
package com.peltetra.mrzjclient.module.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseFragment;
import com.peltetra.mrzjclient.common.adapter.ProductListAdapter;
import com.peltetra.mrzjclient.common.base.GoodsTagAdapter;
import com.peltetra.mrzjclient.common.utils.AnimUtils;
import com.peltetra.mrzjclient.common.utils.DateUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.GridViewUtils2;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.SerializeUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.BannerView;
import com.peltetra.mrzjclient.common.view.CallDialog;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.ActivityEntity;
import com.peltetra.mrzjclient.entity.ConfigInfoEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.ProductItemEntity;
import com.peltetra.mrzjclient.entity.TabEntity;
import com.peltetra.mrzjclient.entity.request.ProductListRequestEntity;
import com.peltetra.mrzjclient.entity.response.ProductListResponseEntity;
import com.peltetra.mrzjclient.module.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, BannerView.OnBannerPageChangeListener, TitleBar.OnTitleBarClickListener, PullToRefreshListView.OnRefreshListener {

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so each view of the fragment
     * gets the config broadcasts.
     */
    ConfigInfoOptionReceiver receiver;
    /**
     * Not cancelable. It is shown in onCreate and after a city change, closed by the receiver on
     * failure, and closed by every onRequestFinish call, whatever its URL.
     */
    Dialog progressDialog;
    BannerView bannerView;
    GridView gridView;
    /**
     * Created together with productAdapter on the first initHeadView call, so it is null before
     * the first onCreateView.
     */
    List<ProductItemEntity> products;
    private ProductListAdapter productAdapter;
    /**
     * Read from storage under the key "configInfo"; bindTabs replaces it with an empty entity when
     * it has no tabs.
     */
    private ConfigInfoEntity configInfo;
    private GoodsTagAdapter tabAdapter;
    private View headView;
    /**
     * One-based product page; 1 makes the next successful product response replace the list.
     */
    private int page = 1;
    @Bind(R.id.error_home)
    ErrorView mErrorHome;
    @Bind(R.id.home_pulllistview)
    PullToRefreshListView mHomePulllistview;
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new ConfigInfoOptionReceiver();
        progressDialog = DialogUtils.createLoadingDialog(getActivity());
        // The back key does not close the loading dialog, so only the code paths that dismiss it
        // can close it.
        progressDialog.setCancelable(false);
        inflateLayout(R.layout.fragment_home_new);
        setPageName("1035");
        // The dialog is shown only if the fragment is already attached when onCreate runs.
        if (isAdded()) {
            DialogUtils.showDialog(progressDialog);
        }
    }

    private void loadConfigInfo() {
        // A null result means nothing is stored, so the fetch is started instead and the header is
        // filled later by the receiver.
        configInfo = SerializeUtils.deserialize("configInfo", ConfigInfoEntity.class);
        if (configInfo == null) {
            CityConfigManager.getInstance(getActivity()).start();
        } else {
            bannerView.setEntities(configInfo.getActivities());
            refreshBanner();
            bindTabs();
        }
    }

    private void bindTabs() {
        // The column count follows the tab count: 1 to 3 tabs use 3 columns, and 4 or more use 4.
        // With no tabs the grid keeps its previous column count.
        if (configInfo != null && configInfo.getTabs().size() > 0) {
            if (configInfo.getTabs().size() < 4) {
                gridView.setNumColumns(3);
            } else {
                gridView.setNumColumns(4);
            }
        } else {
            configInfo = new ConfigInfoEntity(); //兼容处理，防止体验数据为空
        }
        // configInfo is non-null here in both branches, because the else branch replaces a missing
        // or tab-less config.
        tabAdapter = new GoodsTagAdapter(getActivity(), configInfo.getTabs());
        gridView.setAdapter(tabAdapter);
        GridViewUtils2.getGridViewHeight(gridView);
        tabAdapter.notifyDataSetChanged();
    }

    private void refreshBanner() {
        bannerView.setDefault();
        bannerView.setEntities(configInfo.getActivities());
    }

    private void initHeadView() {
        // A new header is inflated for every view of the fragment, because initHeadView runs from
        // onCreateView.
        headView = View.inflate(getActivity(), R.layout.view_home_head, null);

        bannerView = (BannerView) headView.findViewById(R.id.view_bannerview);
        bannerView.setOnBannerPageChangeListener(this);

        gridView = (GridView) headView.findViewById(R.id.gridview_tags);
        // Tab taps in the grid go to onItemClick below, while product row taps go to
        // HomeFragmentItemClickListener.
        gridView.setOnItemClickListener(this);

        initTitleBar();

        mHomePulllistview.setOnPullRefrshLister(this);
        mHomePulllistview.getRefreshableView().addHeaderView(headView);
        mHomePulllistview.setOnItemClickListener(new HomeFragmentItemClickListener(this));
        // The adapter and its list are created only once, so a recreated view keeps the same
        // product list.
        if (productAdapter == null) {
            products = new ArrayList<ProductItemEntity>();
            productAdapter = new ProductListAdapter(getActivity(), products);
            mHomePulllistview.setAdapter(productAdapter);
        }
        attachErrorView(mErrorHome);
    }

    private void initTitleBar() {
        mViewTitlebar.setOnTitleBarClickCallBack(this);
        mViewTitlebar.setModel(TitleBar.Mode.MODEL_RIGHT_ONE_IMG);
        mViewTitlebar.setTitleText(getResources().getString(R.string.app_name));
        mViewTitlebar.setLeftImgResource(R.drawable.ico_telephone);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first, because initHeadView and the calls after it use the bound
        // fields.
        ButterKnife.bind(this, view);
        initHeadView();
        // Registered before loadConfigInfo, which may call start() when nothing is stored.
        registerConfigReceiver();
        loadConfigInfo();
        // A refresh restarts the config fetch, whose broadcast then reloads the products; without a
        // cached config loadConfigInfo has started it already.
        if (configInfo != null) {
            onRefreshBegin(null);
        }

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on mHomePulllistview is null, and the null checks in the product callbacks
        // allow for that.
        ButterKnife.unbind(this);
        // onCreateView registers it again for the next view.
        unregisterConfigReceiver();
    }

    @Override
    public void onTitleBarClick(int type, View v) {
        // Type 0 opens the city chooser from the host activity with request code 100. Type 2
        // offers a call only during daytime, as judged by DateUtils.isDaytime, and shows an
        // explanatory toast otherwise.
        if (type == 0) {
            MobclickAgent.onEvent(getActivity(), "2005");
            Intent intent = new Intent(getActivity(), CityActivity.class);
            // Because the chooser is started from the activity, this fragment's onActivityResult
            // sees the result only if that activity passes it on.
            getActivity().startActivityForResult(intent, 100);
        } else if (2 == type) {
            MobclickAgent.onEvent(getActivity(), "2004");
            if (DateUtils.isDaytime(new Date())) {
                // The number comes from the "servicePhone" preference, with the literal used when
                // nothing is stored.
                String phone = (String) PrefsUtils.getValue(getActivity(), "servicePhone", "4000000000");
                CallDialog.showCallDialog(getActivity(), phone);
            } else {
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.str_name_dail_phone_intro));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理城市选择后的再次服务请求
        if (resultCode == 1000) {
            // Only the result code is checked, so any request code with result 1000 restarts the
            // config fetch behind a loading dialog.
            DialogUtils.showDialog(progressDialog);
            CityConfigManager.getInstance(getActivity()).start();
        }
    }

    private void playScaleAnimation(View v) {
        Animation animation = AnimUtils.loadAnimation(getActivity(), R.anim.my_image_scale_in);
        // The cast requires the animation resource to have a set as its root; any other root fails
        // here with a ClassCastException.
        AnimationSet animationSet = (AnimationSet) animation;
        v.startAnimation(animationSet);
    }

    /**
     * 顶部分类事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the grid's own adapter, which is the tab list bound in bindTabs.
        final TabEntity tab = (TabEntity) tabAdapter.getItem(position);

        playScaleAnimation(view);

        MobclickAgent.onEvent(getActivity(), "2006", "" + tab.getType());

        if (tab != null) {
            openServiceProject(tab.getType(), tab.getName());
        }
    }

    /**
     * 打开服务项目界面
     */
    private void openServiceProject(int homeType, String homeName) {
        Intent intent = new Intent();
        // Both values are sent as strings: a type of 3 becomes "3", and a null name becomes
        // "null".
        intent.putExtra("homeType", "" + homeType);
        intent.putExtra("homeName", "" + homeName);
        intent.setClass(getActivity(), ServiceProjectActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll runs only while the fragment is resumed, and onResume starts it again.
        bannerView.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.startAutoScroll();
        //更新城市
        mViewTitlebar.setRightText((String) PrefsUtils.getValue(getActivity(), "cityName", getActivity().getResources().getString(R.string.home_city_name))
                , R.drawable.ico_arrows_bottom);
    }

    private void resetAndLoadProducts() {
        // Called only from the receiver's success path, so each successful config broadcast
        // reloads products from page 1.
        page = 1;
        requestProducts();
    }

    @Override
    public void onBannerPageSelected(int position) {

    }

    @Override
    public void onBannerItemClick(int position, ActivityEntity entity) {
        // A banner item without a page URL does nothing when clicked.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getPageUrl())) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", entity.getPageUrl());
                intent.putExtra("imgUrl", entity.getImgUrl());
                intent.putExtra("title", entity.getTitle());
                getActivity().startActivity(intent);
            }
        }
    }

    private void requestProducts() {
        ApiClient apiClient = new ApiClient(getActivity());
        ProductListRequestEntity productListRequest = new ProductListRequestEntity();
        // The stored city id, with 1 as the default, is sent as text, so a stored 5 becomes "5".
        String cityId = PrefsUtils.getValue(getActivity(), "cityId", 1) + "";
        productListRequest.setCityId(cityId);
        productListRequest.setPage(page + "");
        productListRequest.setUid(UserSessionManager.getInstance(getActivity().getApplicationContext()).getUser().getUid());
        apiClient.get("/api/product/recommend", productListRequest, ProductListResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest apiRequest) {
        super.onRequestSuccess(url, apiRequest);
        if ("/api/product/recommend".equals(url)) {

            //刷新项目数据
            if (apiRequest.responseEntity.isSuccess()) {
                ProductListResponseEntity responseEntity = (ProductListResponseEntity) apiRequest.responseEntity;
                if (responseEntity != null) {
                    // On page 1 the old products are dropped first, so a refresh after three
                    // loaded pages shows only the new first page.
                    if (page == 1) {
                        products.clear();
                    }
                    if (responseEntity.getData() != null)
                        products.addAll(responseEntity.getData());
                    // Called even when data is null; on a later page the list then stays as it
                    // was.
                    productAdapter.notifyDataSetChanged();

                    PageEntity paging = responseEntity.getPaging();

                    if (paging != null) {
                        // A page size of 0 skips the paging update, and so does a view that has
                        // already been unbound.
                        if (mHomePulllistview != null && paging.getSize() > 0)
                            mHomePulllistview.updatePageState(page, paging.getSize(), paging.getTotal());
                    }
                }
            } else {
                // A response that is not successful shows its message as a toast and leaves the
                // products unchanged.
                ToastUtils.showToast(getActivity(), apiRequest.responseEntity.getMessage());
            }
        }
    }

    /**
     * An inner, non-static class, so it can reach the fragment's fields and call its methods
     * directly.
     */
    public class ConfigInfoOptionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing intent or a missing "success" extra is handled the same way as a failure.
            boolean reqBool = intent != null ? intent.getBooleanExtra("success", false) : false;
            if (reqBool && getActivity() != null) {
                loadConfigInfo();//刷新头部分类入口

                resetAndLoadProducts();

            } else {
                // On failure the product list is emptied, the pull state is ended and the dialog
                // is closed, so a failed config leaves an empty list on screen.
                products.clear();
                productAdapter.notifyDataSetChanged();
                mHomePulllistview.loadComplete();
                DialogUtils.dismissDialog(progressDialog);
            }

        }
    }

    private void registerConfigReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.action.configinfo.update");
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // app reach the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    private void unregisterConfigReceiver() {
        // Unregisters the same instance created in onCreate, which the next onCreateView registers
        // again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Does not touch page; the receiver resets it to 1 once the config arrives.
        CityConfigManager.getInstance(getActivity()).start();
    }

    @Override
    public void onLoadMore(OnLoadMoreListener listview) {
        // The counter moves forward before the request is sent, and onRequestTimeout moves it back
        // if the request times out.
        page += 1;
        requestProducts();
    }


    @Override
    public void onRequestTimeout(String url, ApiRequest apiRequest) {
        super.onRequestTimeout(url, apiRequest);
        // A failed load-more steps the page back, so loading more asks for that page again.
        if ("/api/product/recommend".equals(url) && page > 1) {
            page -= 1;
        }
    }

    @Override
    public void onRequestFinish(boolean succ, String url, ApiRequest apiRequest) {
        super.onRequestFinish(succ, url, apiRequest);
        if ("/api/product/recommend".equals(url)) {
            if (mHomePulllistview != null) {
                mHomePulllistview.loadComplete();
            }
        }
        // Runs for every URL, including results that are not for the recommend request.
        DialogUtils.dismissDialog(progressDialog);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retrying from the error view restarts the same config fetch as a pull-to-refresh.
        CityConfigManager.getInstance(getActivity()).start();
    }


}
