/*
 * Lists the user's coupons page by page and, when opened to pick a coupon, returns the choice to
 * the caller. The pid extra switches the screen into picking mode, with no exchange action, a
 * no-coupon button and a different title, and it is sent with each list request. The comfirmcoupon
 * extra decides whether tapping a row returns it. Refresh, load-more and a successful redemption
 * all go through requestCouponList with the page field. onRequestSuccess routes replies by
 * endpoint path, and onRequestFinish closes the loading UI.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.adapter.CouponAdapter;
import com.peltetra.mrzjclient.common.utils.DensityUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.CouponEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.request.CouponAddRequestEntity;
import com.peltetra.mrzjclient.entity.request.CouponListRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.peltetra.mrzjclient.entity.response.CouponListResEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *  优惠券
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TitleBar.OnTitleBarClickListener, PullToRefreshListView.OnRefreshListener {
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    Dialog loadingDialog;//加载条
    private PullToRefreshListView listView;
    private CouponAdapter adapter;
    private List<CouponEntity> coupons = new ArrayList<>();
    /**
     * Holds the comfirmcoupon extra; only the value "comfirm" makes row taps return a coupon.
     */
    private String confirmMode;
    private Button couponNoUseButton;
    /**
     * One-based page number; when it is 1, a response (even an empty one) replaces the coupon list
     * instead of appending to it.
     */
    public int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1018");
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);// 绑定控件
        // initViews must run before bindListeners and before the visibility code below, because
        // both dereference couponNoUseButton and listView.
        initViews();
        bindListeners();
        loadingDialog = DialogUtils.createLoadingDialog(this);
        confirmMode = getIntent().getStringExtra("comfirmcoupon");
        mViewTitlebar.setModel(TitleBar.Mode.MODEL_RIGHT_ONE_IMG);
        mViewTitlebar.setOnTitleBarClickCallBack(this);
        mViewTitlebar.setRightText(getResources().getString(R.string.coupon_convert), 0);
        // A non-empty pid means the caller is choosing a coupon, so the exchange text is hidden
        // and the no-coupon button is shown.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("pid"))) {
            mViewTitlebar.getRightTextView().setVisibility(View.GONE);
            couponNoUseButton.setVisibility(View.VISIBLE);
            mViewTitlebar.setTitleText(getResources().getString(R.string.str_name_couppon_can_use));
        } else {
            mViewTitlebar.getRightTextView().setVisibility(View.VISIBLE);
            couponNoUseButton.setVisibility(View.GONE);
            mViewTitlebar.setTitleText(getResources().getString(R.string.str_name_couppon));
        }
        mViewTitlebar.getRightTextView().setTextColor(getResources().getColor(R.color.color_global_colorscheme));
        // Shown before the first page-1 load, which onRefreshBegin(null) starts; that method never
        // reads its frame argument.
        DialogUtils.showDialog(loadingDialog);
        //初始化获取数据
        onRefreshBegin(null);
    }

    //初始化view
    public void initViews() {
        couponNoUseButton = (Button) findViewById(R.id.coupon_no_use);
        couponNoUseButton.setVisibility(View.GONE);   //不能使用优惠券按钮设为隐藏
        listView = (PullToRefreshListView) findViewById(R.id.common_use_belowview);
        // A 15 dp divider, converted to pixels for the screen's density.
        listView.setDivider(R.color.color_global_background, DensityUtils.dipToPx(this, 15f));
        adapter = new CouponAdapter(this, coupons);
        listView.setAdapter(adapter);
    }
    //绑定监听器
    public void bindListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnPullRefrshLister(this);
        couponNoUseButton.setOnClickListener(this);
    }

    //重新获取第一页数据
    private void resetAndReload() {
        // Used by pull-to-refresh, by the first load and after a successful redemption.
        page = 1;
        requestCouponList();
    }

    //加载下一页的数据
    private void loadNextPage(){
        // Advances before requesting so the response is appended to coupons.
        page = page + 1;
        requestCouponList();
    }

    private void showConvertDialog() {

        // Inflated without a parent; ConfirmDialog hosts the view.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_convert, null);
        final EditText inputBox = (EditText) view.findViewById(R.id.et_input);
        //自定义布局
        ConfirmDialog dialog = ConfirmDialog.showWithView(this, view);
        dialog.setTitleText(getResources().getString(R.string.coupon_putin_code));
        // The confirm listener receives this activity, the input box and the dialog.
        dialog.setConfirmText(getResources().getString(R.string.initset_ensure)).setConfirmListener(new CouponConfirmListener(this, inputBox, dialog))
                .setCancelText(getResources().getString(R.string.title_home_phone_canell)).show();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_no_use:  //不使用优惠券
                //把数据返回给上个activity
                Intent intent = new Intent();
                // Result code 700 with price 0, id 0 and type 2 tells the caller no coupon
                // applies; onItemClick uses the same code and keys.
                intent.putExtra("couponPrice", 0);
                intent.putExtra("couponId", 0);
                intent.putExtra("couponType", 2);  //不使用优惠券时，传入数据为2
                setResult(700, intent);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows return a coupon only in comfirm mode; the size check ignores taps on an empty list.
        if ("comfirm".equals(confirmMode) && null != coupons && coupons.size() >= 1) {
            Intent intent1 = new Intent();
            intent1.putExtra("couponPrice", coupons.get(position).getPrice());  //优惠券金额
            intent1.putExtra("couponId", coupons.get(position).getCouponId());//优惠券id
            intent1.putExtra("couponType", coupons.get(position).getCouponType());//优惠券类型
            setResult(700, intent1);
            finish();
        }
    }

    //获取优惠劵列表请求
    private void requestCouponList() {
        ApiClient client = new ApiClient(this);
        CouponListRequestEntity entity = new CouponListRequestEntity();
        entity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        entity.setPage("" + page);  //页码
        // pid and number are passed on as they are; outside picking mode getStringExtra yields
        // null for them.
        entity.setPid(getIntent().getStringExtra("pid"));//准备提交的参数
        entity.setNumber(getIntent().getStringExtra("number"));
        // The path is also the tag checked in onRequestSuccess.
        client.get("/api/user/coupon/list/", entity, CouponListResEntity.class, this);

    }

    /**
     * Posts the coupon code to the redeem endpoint; the result is handled under the add tag in
     * onRequestSuccess.
     */
    final void redeemCoupon(String couponCode) {
        ApiClient mApiClient = new ApiClient(this);
        final CouponAddRequestEntity entity = new CouponAddRequestEntity();
        entity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        entity.setCouponCode(couponCode);
        mApiClient.post("/api/user/coupon/add/", entity, BaseResponseEntity.class, this);
    }



    @Override
    public void onRequestSuccess(String tag, ApiRequest request) {
        super.onRequestSuccess(tag, request);

        if ("/api/user/coupon/list/".equals(tag)) {//获取优惠券列表
            if (true == request.responseEntity.isSuccess()) {//如果请求成功
                CouponListResEntity response = (CouponListResEntity) request.responseEntity;

                //刷新数据
                if (page == 1) {
                    //第一页的数据要先清除item里的内容
                    coupons.clear();
                }
                // An empty page adds nothing and leaves the paging state alone, but on page 1 the
                // earlier clear still empties the list.
                if (null != response.getData() && response.getData().size() > 0) {
                    coupons.addAll(response.getData());
                    //刷新完毕后调用分页加载更多方法，传入分页信息
                    PageEntity pageEntity = response.getPaging();
                    // A page size of zero is not passed on to the list's paging.
                    if (null != pageEntity && null != listView && pageEntity.getSize() > 0) {
                        listView.updatePageState(page, pageEntity.getSize(), pageEntity.getTotal());
                    }
                }
                // Called on every successful reply so that a cleared page 1 also redraws.
                adapter.notifyDataSetChanged();
            } else {
                // A failed reply keeps the current list and shows the server's message.
                ToastUtils.showToast(this, request.responseEntity.getMessage());
            }
            //根据是否传入pid显示不同的空提示
            if (TextUtils.isEmpty(getIntent().getStringExtra("pid"))) {
                listView.setEmptyView(getResources().getString(R.string.str_name_not_couppon_still), 0);  //没有优惠券显示
            } else {
                listView.setEmptyView(getResources().getString(R.string.str_name_not_couppon_used), 0);
            }
        } else if ("/api/user/coupon/add/".equals(tag)) { //增加优惠券
            if (true == request.responseEntity.isSuccess()) {
                ToastUtils.showToast(this, getResources().getString(R.string.coupon_duihuan_success));
                // A redeemed coupon appears by reloading from page 1.
                resetAndReload();
            } else {
                ToastUtils.showToast(this, request.responseEntity.getMessage());
            }

        }
    }

    @Override
    public void onRequestFinish(boolean success, String tag, ApiRequest request) {
        super.onRequestFinish(success, tag, request);
        // Runs for both endpoints and ends the refresh or load-more state and the dialog without
        // checking success.
        if (listView != null) {
            listView.loadComplete();  //加载完成
        }
        DialogUtils.dismissDialog(loadingDialog);
    }


    @Override
    public void onTitleBarClick(int id, View v) {
        super.onTitleBarClick(id, v);
        // Id 0 opens the exchange dialog after an analytics event; other ids only reach the base
        // class.
        if (0 == id) { //兑换优惠券
            MobclickAgent.onEvent(CouponActivity.this, "2048");
            showConvertDialog();
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh and the first load both restart from page 1.
        resetAndReload();
    }

    @Override
    public void onLoadMore(OnLoadMoreListener loadMoreContainer) {
        // Load-more asks for the page after the last one requested.
        loadNextPage();
    }

}
