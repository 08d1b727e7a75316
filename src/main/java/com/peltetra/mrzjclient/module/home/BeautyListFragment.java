/*
 * Shows a paged, pull-to-refresh list of beauticians for the city stored in preferences and, when
 * it fits, the user's chosen service address. Loading starts in onCreateView through initLoad.
 * Every reload runs reloadFirstPage, then setupAdapter, then requestBeauties, and the replies come
 * back through onRequestSuccess, onRequestTimeout and onRequestFinish, matched on the request
 * path. pageIndex, cityId, addressId and changeCity are shared state read whenever a request is
 * built, and beauties is the one list every adapter shows. Address picks return in
 * onActivityResult under request code 384, a city switch is noticed in onResume through the
 * "changeCity" preference, and a local user-exit broadcast reloads the stored address and
 * refreshes.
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
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseFragment;
import com.peltetra.mrzjclient.common.adapter.BeautyListAdapter;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.AddressEntity;
import com.peltetra.mrzjclient.entity.BeautyItemEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.request.BeautyListRequestEntity;
import com.peltetra.mrzjclient.entity.response.BeautyListResponseEntity;
import com.peltetra.mrzjclient.module.account.PostLoginNavigator;
import com.peltetra.mrzjclient.module.personcentre.AddressManagerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

public class BeautyListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {


    @Bind(R.id.default_pull_list)
    PullToRefreshListView mDefaultPullList;

    @Bind(R.id.view_titlebar)
    TitleBar viewTitlebar;
    @Bind(R.id.service_address)
    TextView serviceAddress;
    @Bind(R.id.rl_change_address)
    RelativeLayout rlChangeAddress;
    @Bind(R.id.error_home)
    ErrorView errorHome;

    /**
     * Replaced by a new adapter on each reload; callbacks check it for null because it is first
     * made in reloadFirstPage.
     */
    private BeautyListAdapter adapter;
    /**
     * The same list object is handed to every BeautyListAdapter; page results are cleared or
     * appended here and the adapter is then notified.
     */
    private LinkedList<BeautyItemEntity> beauties = new LinkedList<>();
    /**
     * 1-based page sent with each request; a value of 1 makes a successful reply replace the list
     * instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * Defaults to 1 and is re-read from the "cityId" preference, also defaulting to 1, in
     * setupAdapter and onActivityResult.
     */
    private int cityId = 1;
    private int addressId;
    /**
     * City of the current address; setupAdapter compares it with cityId to decide whether
     * addressId still applies.
     */
    private int addressCityId;
    /**
     * Read from the "hasArea" preference in onResume; false hides the address row and lets item
     * clicks skip the address prompt.
     */
    private boolean hasArea = true;
    ConfirmDialog confirmDialog;
    /**
     * Cleared after the first set-address prompt, so the prompt appears at most once per fragment
     * instance.
     */
    private boolean addressPromptPending = true;
    private boolean changeCity = false; // 更换城市后为 true，此时请求不带地址
    private String address = ""; // 地址
    /**
     * Shown before first-page loads and dismissed in onRequestFinish.
     */
    private Dialog loadingDialog;

    /**
     * Created in onCreate, registered in onCreateView and unregistered in onDestroyView, so it
     * listens only while a view exists.
     */
    BeautyListFragment.UserExitReceiver exitReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitReceiver = new BeautyListFragment.UserExitReceiver();
        inflateLayout(R.layout.fragment_mrs_average);
        setPageName("1003");
        // Binding against rootView here lets initViews and the listener setup below use the bound
        // fields before onCreateView runs.
        ButterKnife.bind(this, rootView);
        initViews();
        mDefaultPullList.setOnPullRefrshLister(this);
        mDefaultPullList.setOnItemClickListener(this);
        loadingDialog = DialogUtils.createLoadingDialog(getActivity());
    }

    private void initViews() {
        viewTitlebar.setHideLeftImg();
        initTitleBar(viewTitlebar, getResources().getString(R.string.str_name_beauty));
        attachErrorView(errorHome);
    }


    @Override
    public void onResume() {
        super.onResume();

        // CityActivity writes this flag when the chosen city name changes; it is cleared below so
        // the reload happens once per switch.
        Boolean changeCity = (Boolean) PrefsUtils.getValue(getActivity(), "changeCity", false);
        hasArea = (Boolean) PrefsUtils.getValue(getActivity(), "hasArea", true);

        // 当前城市无服务区域时，不显示更改地址
        if (!hasArea) {
            rlChangeAddress.setVisibility(View.GONE);
        } else {
            rlChangeAddress.setVisibility(View.VISIBLE);
        }

        if (changeCity) {
            this.changeCity = changeCity;
            DialogUtils.showDialog(loadingDialog);
            beauties.clear();
            adapter.notifyDataSetChanged();
            // setupAdapter recomputes changeCity from the address city and the new cityId: address
            // city 2 and new city 1 give true, so the request sends address id "0".
            reloadFirstPage();
            PrefsUtils.putValue(getActivity(), "changeCity", false);
        }
    }


    @OnClick({R.id.rl_change_address, R.id.button_change})
    public void onClick(View view) {
        // Both ids lead to the same action.
        switch (view.getId()) {
            case R.id.button_change:
            case R.id.rl_change_address:
                MobclickAgent.onEvent(getActivity(), "2009");
                openAddressManager();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 384 is the request code openAddressManager uses for the address screen.
        switch (requestCode) {
            case 384:
                // No data means no address came back, so the current address and list stay as they
                // are.
                if (data == null) return;

                if (confirmDialog != null) {
                    // Closes any set-address prompt still held from showSetAddressDialog.
                    confirmDialog.dismiss();
                }

                // addrsslist 返回的数据
                AddressEntity address = (AddressEntity) data.getExtras().get("Address");

                cityId = (int) PrefsUtils.getValue(getActivity(), "cityId", 1);

                // 判断预约地址所属的城市是否和当前选择的城市一样，如果不一样则报错；一样则选此联系方式，刷新列表
                if (address.getCityId() == cityId) {
                    // The picked address is kept only in these fields; a later loadPreferences
                    // replaces them with the stored values.
                    addressCityId = address.getCityId();
                    this.address = address.getAddress1();
                    addressId = address.getAddressId();
                    // 设置联系方式
                    serviceAddress.setText(this.address);

                    // 刷新列表
                    beauties.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    DialogUtils.showDialog(loadingDialog);
                    // With addressCityId now equal to cityId, setupAdapter keeps changeCity false
                    // for a logged-in user, so this request carries the new addressId.
                    reloadFirstPage();
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.str_name_address_error));
                }

                break;
            default:
                break;
        }
    }


    private void reloadFirstPage() {
        // setupAdapter must run first because it refreshes cityId and changeCity, which
        // requestBeauties reads.
        setupAdapter();
        // Resetting to 1 makes onRequestSuccess replace the list rather than append to it.
        pageIndex = 1;
        requestBeauties();
    }


    /**
     * The page is advanced before the request; onRequestSuccess appends only when pageIndex is not
     * 1, and onRequestTimeout steps it back if the request fails.
     */
    private void loadNextPage() {
        pageIndex++;
        requestBeauties();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean go;
        if (!hasArea) {
            // Without a service area the address is not needed, so details open whenever the list
            // has items.
            go = beauties != null && beauties.size() > 0;
        } else {
            // With a service area, details open if an address is shown or the prompt was already
            // seen: with an empty address the first click shows the prompt and the second opens
            // details.
            go = !(serviceAddress == null || TextUtils.isEmpty(serviceAddress.getText())) || !addressPromptPending;
        }
        if (go) {
            openBeautyDetail(beauties.get(position).getBid() + "");
        } else {
            // 联系方式为空时只提示一次设置地址
            showSetAddressDialog(beauties.get(position).getBid() + "");
            addressPromptPending = false;
        }


    }

    /**
     * 打开美容师详情
     */
    final void openBeautyDetail(String bid) {
        Intent intent = new Intent();

        intent.setClass(getActivity(), BeautyDetailActivity.class);
        // The id is passed as a String extra under "bid".
        intent.putExtra("bid", bid);

        startActivity(intent);
    }

    /**
     * 请求美容师列表数据
     */
    private void requestBeauties() {
        ApiClient apiClient = new ApiClient(getActivity());
        BeautyListRequestEntity requestEntity = new BeautyListRequestEntity();
        // Every request carries the logged-in user's uid, the address id, the city and the page,
        // all as strings.
        requestEntity.setUid(UserSessionManager.getInstance(getActivity().getApplicationContext()).getUser().getUid());
        // After a city switch the stored address belongs to another city, so "0" is sent in its
        // place; addressId 15 with changeCity true still sends "0".
        requestEntity.setAddressId(changeCity ? "0" : addressId + "");
        requestEntity.setCityId(cityId + "");
        requestEntity.setPage(pageIndex + "");
        // The reply arrives in the onRequest callbacks below, whose actionCode is this same path.
        apiClient.get("/api/beautician/list/", requestEntity, BeautyListResponseEntity.class, this);
    }


    @Override
    public void onRequestSuccess(String actionCode, ApiRequest request) {
        super.onRequestSuccess(actionCode, request);

        // isAdded stops reply handling once the fragment has left its activity, where getResources
        // and getActivity would fail.
        if ("/api/beautician/list/".equals(actionCode) && isAdded()) {
            BeautyListResponseEntity responseEntity = (BeautyListResponseEntity) request.responseEntity;

            if (responseEntity != null && responseEntity.isSuccess()) {
                if (responseEntity.getData() != null) {
                    // Page 1 replaces the list and later pages append, so pageIndex 3 adds the
                    // third page after the first two.
                    if (pageIndex == 1) {
                        beauties.clear();
                    }
                    beauties.addAll(responseEntity.getData());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    PageEntity pageEntity = responseEntity.getPaging();
                    if (pageEntity != null && mDefaultPullList != null) {
                        // Paging state is updated only when the reply reports a page size above
                        // zero.
                        if (pageEntity.getSize() > 0) {
                            mDefaultPullList.updatePageState(pageIndex, pageEntity.getSize(), pageEntity.getTotal());
                        }
                    }
                }
                if (mDefaultPullList != null) {
                    // Set after every successful reply, whether or not data came back.
                    mDefaultPullList.setEmptyView(getResources().getString(R.string.str_name_beauty_null_forservice));
                }
            } else if (responseEntity != null) {
                // A reply marked unsuccessful shows its message as a toast and as the empty-list
                // text; a null reply changes nothing here.
                ToastUtils.showToast(getActivity(), request.responseEntity.getMessage());
                if (mDefaultPullList != null) {
                    mDefaultPullList.setEmptyView(responseEntity.getMessage());
                }
            }
        }

    }

    @Override
    public void onRequestTimeout(String actionCode, ApiRequest request) {
        super.onRequestTimeout(actionCode, request);
        // A failed load-more steps the page back, so loading more asks for that page again.
        if ("/api/beautician/list/".equals(actionCode) && pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onRetry() {
        // Re-sends with the current page, city and address; the adapter is not rebuilt and the
        // page is not reset.
        super.onRetry();
        requestBeauties();
    }

    @Override
    public void onRequestFinish(boolean success, String actionCode, ApiRequest request) {
        super.onRequestFinish(success, actionCode, request);
        // Runs after success and failure alike to stop the refresh or load-more indicator and
        // dismiss the loading dialog; it is skipped once the view is unbound.
        if ("/api/beautician/list/".equals(actionCode) && mDefaultPullList != null) {
            mDefaultPullList.loadComplete();
            DialogUtils.dismissDialog(loadingDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Rebinding to the view returned here pairs with ButterKnife.unbind in onDestroyView, so
        // the fields are valid again whenever the view is recreated.
        ButterKnife.bind(this, view);
        registerExitReceiver();
        // Each new view starts from stored preferences and page 1.
        initLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        unregisterExitReceiver();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The frame argument is unused, so initLoad and the exit receiver pass null.
        reloadFirstPage();
    }

    @Override
    public void onLoadMore(OnLoadMoreListener listener) {
        loadNextPage();
    }

    /**
     * 首页初始化加载
     */
    private void initLoad() {
        // Preferences must load first so that setupAdapter compares the stored addressCityId with
        // the current city.
        loadPreferences();
        onRefreshBegin(null);
        // Shown after the request is issued; onRequestFinish dismisses it.
        DialogUtils.showDialog(loadingDialog);
    }

    /**
     * 给美容师列表设置数据
     */
    private void setupAdapter() {
        // A new adapter over the same beauties list is set on every first-page reload.
        adapter = new BeautyListAdapter(getActivity(), beauties);
        mDefaultPullList.setAdapter(adapter);

        cityId = (int) PrefsUtils.getValue(getActivity(), "cityId", 1);
        // Three cases set changeCity and the address text. A logged-out user gets the stored
        // addressId sent with no text shown. A stored address in the current city is shown and
        // sent. An address in another city is hidden and replaced by "0" in the request.
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            changeCity = false;
            serviceAddress.setText("");
        } else if (addressCityId == cityId) {
            changeCity = false;
            serviceAddress.setText(this.address);
        } else {
            changeCity = true;
            serviceAddress.setText("");
        }
    }

    /**
     * 从本地缓存获取设置地址时保存的一些属性
     */
    private void loadPreferences() {
        // Defaults are "" and 0, so with nothing stored, addressCityId 0 differs from the default
        // cityId 1 and a logged-in user gets changeCity true.
        address = (String) PrefsUtils.getValue(getActivity(), "address", "");
        addressId = (int) PrefsUtils.getValue(getActivity(), "adressid", 0);
        addressCityId = (int) PrefsUtils.getValue(getActivity(), "adresscityid", 0);
    }

    /**
     * 显示填写地址对话框
     */
    private void showSetAddressDialog(String bid) {
        // Kept in the field so onActivityResult can dismiss it; the cancel listener also receives
        // the clicked beautician's bid.
        confirmDialog = ConfirmDialog.create(getActivity());
        confirmDialog.setContent(getResources().getString(R.string.str_name_beauty_set_address));
        confirmDialog
                .setConfirmText(getResources().getString(R.string.str_name_go_set))
                .setConfirmListener(new SetAddressNowClickListener(this))
                .setCancelText(getResources().getString(R.string.str_name_now_not_set))
                .setCancelListener(new SetAddressLaterClickListener(this, bid)).show();
    }

    /**
     * 打开地址管理
     */
    final void openAddressManager() {

        // Both branches open the address screen with request code 384 for onActivityResult; a
        // logged-out user is sent through PostLoginNavigator with the same intent and code instead
        // of starting it directly.
        if (!UserSessionManager.getInstance(getActivity().getApplicationContext()).isLoggedIn()) {
            Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
            intent.putExtra("activityFlag", "ServiceDetailActivity");
            PostLoginNavigator.getInstance().init(getActivity(), intent, 384).launch();
        } else {
            Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
            intent.putExtra("activityFlag", "ServiceDetailActivity");
            startActivityForResult(intent, 384);
        }

    }

    private void registerExitReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.action.user.exit");
        // Uses the application-context LocalBroadcastManager, the same instance
        // unregisterExitReceiver uses, for the "com.action.user.exit" action.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(exitReceiver, filter);
    }

    private void unregisterExitReceiver() {
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(exitReceiver);
    }


    public class UserExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPreferences();
            onRefreshBegin(null);
        }

    }
}
