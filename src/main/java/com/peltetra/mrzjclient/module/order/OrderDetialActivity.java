/*
 * Shows one order's details and lets the user act on it. On creation the screen binds its views,
 * reads the order number from the launching intent and requests the order info from the server.
 * The success callback stores the entity in orderInfo, and showOrderInfo fills the views from it,
 * then hands a reduced order item plus the selected payment choice to OrderOperationHelper
 * together with the bottom bar, both buttons and the status view. Clicks are ignored until
 * orderInfo has loaded. When the helper or a child screen reports a change, the order is fetched
 * again and result 1001 is set for the caller.
 */
package com.peltetra.mrzjclient.module.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.RoundedImageView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.entity.OrderInfoEntity;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.entity.OrderLogEntity;
import com.peltetra.mrzjclient.entity.request.OrderInfoRequestEntity;
import com.peltetra.mrzjclient.entity.response.OrderInfoResponseEntity;
import com.peltetra.mrzjclient.module.home.BeautyDetailActivity;
import com.peltetra.mrzjclient.module.home.ServiceDetailActivity;
import com.peltetra.mrzjclient.wxapi.UPPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener for the clickable rows, OnCheckedChangeListener for the balance
 * checkbox and OrderChangeListener for the helper; the request callbacks of UPPayEntryActivity
 * that it overrides each call super first.
 */
public class OrderDetialActivity extends UPPayEntryActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        OrderOperationHelper.OrderChangeListener {

    @Bind(R.id.tv_confirm_pay_another)
    TextView mConfirmPayAnother;
    @Bind(R.id.text_account_monney)
    TextView mAccountMoney;
    @Bind(R.id.checkbox_money_account)
    CheckBox mMoneyAccount;
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_order_time)
    TextView mTvOrderTime;
    @Bind(R.id.tv_order_address)
    TextView mTvOrderAddress;
    @Bind(R.id.tv_order_make)
    TextView mTvOrderMake;
    @Bind(R.id.tv_order_maketime)
    TextView mTvOrderMaketime;
    @Bind(R.id.tv_beauty_name)
    TextView mTvBeautyName;
    @Bind(R.id.tv_item_title)
    TextView mTvItemTitle;
    @Bind(R.id.tv_order_num)
    TextView mTvOrderNum;
    @Bind(R.id.tv_service_price)
    TextView mTvServicePrice;
    @Bind(R.id.texview_myevaluate)
    TextView mTvMyevaluate;
    @Bind(R.id.textv_coupon)
    TextView mTextvCoupon;
    @Bind(R.id.tv_price_fact)
    TextView mTvPriceFact;
    @Bind(R.id.tv_orderNo)
    TextView mTvOrderNo;
    @Bind(R.id.tv_service_telephone)
    TextView mTvServiceTelephone;
    @Bind(R.id.tv_note)
    TextView mNote;
    @Bind(R.id.button_orderdetail_left)
    Button mButtonOrderdetailLeft;
    @Bind(R.id.button_orderdetail_right)
    Button mButtonOrderdetailRight;
    @Bind(R.id.iv_item)
    RoundedImageView mIvItem;
    @Bind(R.id.ll_bottom)
    LinearLayout mBottom;
    @Bind(R.id.re_myevaluate)
    RelativeLayout mMyevaluate;
    @Bind(R.id.rl_zhifubao)
    RelativeLayout mZhifubao;
    @Bind(R.id.rl_wechat)
    RelativeLayout mWeChat;
    @Bind(R.id.rl_remark)
    RelativeLayout mRlRemark;
    @Bind(R.id.tv_order_remark)
    TextView mReMark;
    @Bind(R.id.view_error)
    ErrorView mRrror;
    @Bind(R.id.tv_contact_phone)
    TextView mTvRlPhone;
    @Bind(R.id.tv_orderCreateTime)
    TextView mOrderCreateTime;
    @Bind(R.id.iv_wechat)
    ImageView mIvWechat;//微信支付
    @Bind(R.id.iv_zhifubao)
    ImageView mIvZhifubao;//支付宝支付
    @Bind(R.id.rl_balance)
    RelativeLayout mRlBalance;
    @Bind(R.id.iv_upp)
    ImageView mUPpay;//银联支付
    @Bind(R.id.rl_upp)
    RelativeLayout mRlUpp;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    /**
     * Created in onCreate with this activity as its change listener; showOrderInfo calls bindItem
     * on it after every render.
     */
    private OrderOperationHelper presenter;
    /**
     * Null until the first successful info request with data; onClick and updateStatusViews both
     * depend on it.
     */
    OrderInfoEntity orderInfo;
    /**
     * Shown at the start of each info request and dismissed in onRequestFinish, so it must exist
     * before requestOrderInfo first runs.
     */
    private Dialog loadingDialog;
    /**
     * Read from the intent extra orderNo and sent as the order id in every request; it is also
     * printed in the order number line, and stays null when there is no intent.
     */
    private String orderNo;
    /**
     * Starts as an empty ArrayList but is replaced by the entity's log list on each render; the
     * tracking click casts it to ArrayList to pass it as a parcelable extra.
     */
    private List<OrderLogEntity> logs = new ArrayList<OrderLogEntity>();
    /**
     * Selected payment row: 1 for rl_wechat (the default), 2 for rl_zhifubao and 3 for rl_upp; it
     * is passed to the helper on each render.
     */
    private int payType = 1;

    /**
     * 方法名: onCreate
     * 功能描述: 创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1037");
        setContentView(R.layout.activity_order_detail);
        // Binding must come right after setContentView, because initTitleBar and initViews below
        // read the bound fields.
        ButterKnife.bind(this);
        presenter = new OrderOperationHelper(this, 0);
        // The listener is registered before the first request, so any change the helper reports
        // later triggers a reload here.
        presenter.setOrderChangeListener(this);
        initTitleBar(mViewTitlebar, getResources().getString(R.string.order_detail));
        initViews();
        // Created before requestOrderInfo, which shows this dialog immediately.
        loadingDialog = DialogUtils.createLoadingDialog(this);
        attachErrorView(mRrror);
        requestOrderInfo();
    }

    /**
     * 方法名: initViews
     * 功能描述: 初始化
     */
    public void initViews() {
        Intent data = getIntent();
        if (data != null) {
            orderNo = data.getStringExtra("orderNo");
        }
        mAccountMoney.setText(getString(R.string.str_name_account_money) + "100"
                + getResources().getString(R.string.str_name_yuan));
        mMoneyAccount.setOnCheckedChangeListener(this);
    }

    /**
     * 方法名: onClick
     * 功能描述: 控件点击事件
     */
    @Override
    @OnClick({R.id.rl_zhifubao, R.id.rl_wechat, R.id.rl_service_follow, R.id.re_myevaluate, R.id.rl_order_head, R.id.ll_service, R.id.rl_upp})
    public void onClick(View v) {
        // Every case reads orderInfo or re-renders from it, so all clicks are dropped until the
        // first successful load.
        if (orderInfo != null) {
            switch (v.getId()) {
                case R.id.rl_wechat://微信支付
                    // After the click only this row shows the check icon. The re-render below is
                    // what passes the new payType on to the helper through bindItem.
                    mIvWechat.setImageResource(R.drawable.select_check);
                    mIvZhifubao.setImageResource(R.drawable.select_empty);
                    mUPpay.setImageResource(R.drawable.select_empty);
                    payType = 1;
                    showOrderInfo(orderInfo);
                    break;
                case R.id.rl_zhifubao://支付宝支付
                    mIvZhifubao.setImageResource(R.drawable.select_check);
                    mIvWechat.setImageResource(R.drawable.select_empty);
                    mUPpay.setImageResource(R.drawable.select_empty);
                    payType = 2;
                    showOrderInfo(orderInfo);
                    break;
                case R.id.rl_upp://银联支付
                    mUPpay.setImageResource(R.drawable.select_check);
                    mIvZhifubao.setImageResource(R.drawable.select_empty);
                    mIvWechat.setImageResource(R.drawable.select_empty);
                    payType = 3;
                    showOrderInfo(orderInfo);
                    break;
                case R.id.rl_service_follow://跟踪
                    MobclickAgent.onEvent(this, "2032");
                    Intent trackIntent = new Intent();
                    trackIntent.setClass(getApplicationContext(), ServiceTrackActivity.class);
                    // The cast requires the list currently held in logs to be an ArrayList, since
                    // it is passed as a parcelable list extra.
                    trackIntent.putParcelableArrayListExtra("logList", (ArrayList<OrderLogEntity>) logs);
                    startActivity(trackIntent);
                    break;
                case R.id.rl_order_head://技师详情

                    // Skipped when the order has no bid; the id is joined to an empty string so
                    // the extra is always sent as text.
                    if (orderInfo.getBid() != null) {
                        Intent details = new Intent();
                        details.setClass(OrderDetialActivity.this, BeautyDetailActivity.class);
                        details.putExtra("bid", orderInfo.getBid() + "");
                        startActivity(details);
                    }

                    break;
                case R.id.ll_service://项目详情

                    // Skipped when the order has no pid; as with bid, the id is sent as a string
                    // extra named commodityId.
                    if (orderInfo.getPid() != null) {
                        Intent servicedetail = new Intent();
                        servicedetail.putExtra("commodityId", orderInfo.getPid() + "");
                        servicedetail.setClass(OrderDetialActivity.this, ServiceDetailActivity.class);
                        startActivity(servicedetail);
                    }

                    break;
                case R.id.re_myevaluate://我的评价
                    if (orderInfo.getOrderId() != null) {
                        // An already-commented order opens the comment viewing screen. Otherwise
                        // the evaluation screen is started for a result with request 102, so that
                        // finishing it can refresh this order through onActivityResult.
                        if (orderInfo.isCommented()) {
                            MobclickAgent.onEvent(this, "2033");
                            Intent lookCommentIntent = new Intent(OrderDetialActivity.this, OrderLookCommentActivity.class);
                            lookCommentIntent.putExtra("orderNo", orderInfo.getOrderId());
                            startActivity(lookCommentIntent);
                        } else {
                            MobclickAgent.onEvent(this, "2026");
                            Intent evaluateIntent = new Intent(OrderDetialActivity.this, BeautyEvaluteActivity.class);
                            evaluateIntent.putExtra("orderNo", orderInfo.getOrderId());
                            startActivityForResult(evaluateIntent, 102);
                        }

                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 方法名: requestOrderInfo
     * 功能描述: 获取订单详情
     */
    private void requestOrderInfo() {
        // Each call shows the loading dialog; the matching dismiss is in onRequestFinish.
        DialogUtils.showDialog(loadingDialog);
        ApiClient apiClient = new ApiClient(this);
        OrderInfoRequestEntity requestEntity = new OrderInfoRequestEntity();
        // The user id comes from the current session, so getUser must return a user here.
        requestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        requestEntity.setOrderId(orderNo);
        // The reply comes back to this activity's callbacks, and onRequestSuccess matches on this
        // same path string, so both must change together.
        apiClient.get("/api/order/info/",  requestEntity, OrderInfoResponseEntity.class, this);
    }

    /*
     * 方法名: onRequestSuccess
     * 功能描述: 请求成功回调
     */
    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
        if ("/api/order/info/".equals(url)) {
            // A reply that arrives but reports failure only shows its message; orderInfo keeps its
            // previous value, so an earlier render stays on screen.
            if (request.responseEntity.isSuccess()) {
                OrderInfoResponseEntity orderinfoData = (OrderInfoResponseEntity) request.responseEntity;
                orderInfo = orderinfoData.getData();
                // A successful reply with no data leaves orderInfo null, so later clicks are still
                // ignored.
                if (orderInfo != null) {
                    showOrderInfo(orderInfo);
                }

            } else {
                ToastUtils.showToast(this, request.responseEntity.getMessage());
            }

        }
    }

    /**
     * 方法名: showOrderInfo
     * 功能描述: 显示订单详情信息
     */
    private void showOrderInfo(OrderInfoEntity orderInfoEntity) {
        // This also refreshes logs for the tracking screen. Only the first entry's summary and
        // time are shown; with no logs, those two fields keep their old text.
        logs = orderInfoEntity.getLogs();
        if (logs != null && logs.size() > 0) {
            mTvOrderMake.setText(logs.get(0).getSummary());
            mTvOrderMaketime.setText(logs.get(0).getCreateTime());
        }
        if (TextUtils.isEmpty(orderInfoEntity.getRemark())) {
            mRlRemark.setVisibility(View.GONE);
        } else {
            mRlRemark.setVisibility(View.VISIBLE);
            mReMark.setText(orderInfoEntity.getRemark());
        }
        mTvOrderAddress.setText(orderInfoEntity.getAddress());
        String date = orderInfoEntity.getBookingDate();
        // An empty booking date is replaced by the wait-to-book text only when status is 10; for
        // any other status the empty value is shown as it is.
        if (TextUtils.isEmpty(date) && orderInfoEntity.getStatus() == 10) {
            date = getResources().getString(R.string.str_name_wait_book);
        }
        mTvOrderTime.setText(date);
        mTvPhone.setText(orderInfoEntity.getContact());
        ImageLoadHelper.displayImageNoListener(orderInfoEntity.getProductPic(), mIvItem, true);
        mTvItemTitle.setText(orderInfoEntity.getProductName());
        // Negative pay prices display as ￥0; zero and positive values are printed as they convert
        // to text.
        if (orderInfoEntity.getPayPrice() < 0) {
            mTvPriceFact.setText("￥" + 0 + "");
        } else {
            mTvPriceFact.setText("￥" + orderInfoEntity.getPayPrice() + "");
        }
        mTvRlPhone.setText(orderInfoEntity.getContactPhone());//手机号
        mTvBeautyName.setText(getResources().getString(R.string.order_beauty) + orderInfoEntity.getbNickName());
        mTvOrderNum.setText(getResources().getString(R.string.str_name_number) + orderInfoEntity.getNumber());
        mTvServicePrice.setText(getResources().getString(R.string.str_name_price) + "￥" + orderInfoEntity.getProductPrice());

        // A total price of exactly zero hides the balance row and its text; any other value shows
        // the row with the total.
        if (0 == orderInfoEntity.getTotalPrice()) {
            mRlBalance.setVisibility(View.GONE);
            mTvBalance.setVisibility(View.GONE);
        } else {
            mRlBalance.setVisibility(View.VISIBLE);
            mTvBalance.setText("￥" + orderInfoEntity.getTotalPrice() + "");
        }

        // An exact zero discount shows the no-coupon text; any other value, including a negative
        // one, is printed as a number.
        if (orderInfoEntity.getDiscountPrice() == 0.0) {
            mTextvCoupon.setText(getResources().getString(R.string.str_name_not_use_coupon));
        } else {
            mTextvCoupon.setText(orderInfoEntity.getDiscountPrice() + "");
        }
        mTvOrderNo.setText(getResources().getString(R.string.order_orderNo) + orderNo);//编号
        mOrderCreateTime.setText(getResources().getString(R.string.str_name_build_time) + orderInfoEntity.getOrderCreateTime());
        // The service phone comes from preferences under servicePhone and falls back to the
        // built-in number when none is stored.
        mTvServiceTelephone.setText(getResources().getString(R.string.order_service_phone) + PrefsUtils.getValue(this, "servicePhone", "4000000000"));
        // A fresh OrderItemEntity is built from the detail entity for the helper; its total price
        // is taken from the pay price rather than getTotalPrice.
        OrderItemEntity order = new OrderItemEntity();
        order.setStatus(orderInfoEntity.getStatus());
        order.setOrderId(orderInfoEntity.getOrderId());
        order.setProductPic(orderInfoEntity.getProductPic());
        order.setProductName(orderInfoEntity.getProductName());
        order.setPid(orderInfoEntity.getPid());
        order.setBid(orderInfoEntity.getBid());
        order.setBMobile(orderInfoEntity.getbMobile());
        order.setBNickName(orderInfoEntity.getbNickName());
        order.setTotalPrice(orderInfoEntity.getPayPrice());
        mNote.setText(getResources().getString(R.string.str_name_order_a)
                + orderInfoEntity.getTimeOut() + getResources().getString(R.string.str_name_order_b));
        // Status views are updated before bindItem, which receives the same status through the
        // item together with the current payType.
        updateStatusViews(order.getStatus());
        presenter.bindItem(mBottom, mButtonOrderdetailLeft, mButtonOrderdetailRight, mTvStatus, order, payType);

    }

    // 按订单状态显示评价入口和支付方式
    private void updateStatusViews(int status) {
        // Statuses 5 to 8 show the evaluation entry, labelled by whether the order is already
        // commented. The label reads the orderInfo field rather than the argument, which works
        // because every caller of showOrderInfo passes orderInfo.
        if (status > 4 && status < 9) {
            if (orderInfo.isCommented()) {
                mTvMyevaluate.setText(getResources().getString(R.string.order_mine_evalute));
            } else {
                mTvMyevaluate.setText(getResources().getString(R.string.order_go_evalute));
            }
            mMyevaluate.setVisibility(View.VISIBLE);
        } else {
            mMyevaluate.setVisibility(View.GONE);
        }
        // A status of 0 or below shows the three payment rows and the timeout note. For example,
        // status 0 shows them, while status 6 hides them and shows the evaluation entry instead.
        if (status < 1) {
            mZhifubao.setVisibility(View.VISIBLE);
            mWeChat.setVisibility(View.VISIBLE);
            mRlUpp.setVisibility(View.VISIBLE);
            mNote.setVisibility(View.VISIBLE);
        } else {
            mZhifubao.setVisibility(View.GONE);
            mWeChat.setVisibility(View.GONE);
            mRlUpp.setVisibility(View.GONE);
            mNote.setVisibility(View.GONE);
        }
    }

    /**************************
     * 方法名: onRequestFinish
     * 功能描述: 请求结束回调
     *************************/
    @Override
    public void onRequestFinish(boolean successed, String url, ApiRequest request) {
        super.onRequestFinish(successed, url, request);
        // Dismisses the loading dialog whether the request succeeded or failed.
        DialogUtils.dismissDialog(loadingDialog);
    }

    /*************************************
     * 方法名: onOrderChanged
	 * 功能描述: 处理订单操作回调状态改变页面显示
	 **********************************/
    @Override
    public void onOrderChanged(OrderItemEntity order) {
        // The order argument is never read, since the reload goes by orderNo, which is why
        // onActivityResult can pass null. Result 1001 tells the launching screen that the order
        // changed.
        requestOrderInfo();
        setResult(1001);
    }


    /**************************
     * 方法名: onRetry
     * 功能描述: 加载失败时，重新加载
     *************************/
    @Override
    public void onRetry() {
        super.onRetry();
        // Reloads after the base class has handled the retry.
        requestOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning 1002 triggers a reload and result 1001, whatever the
        // requestCode; the evaluation screen is the one started with request 102.
        if (resultCode == 1002) {
            onOrderChanged(null);
        }

    }

    /*********************************
     * 方法名: onCheckedChanged
     * 功能描述: 复选框状态改变
     ************/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mConfirmPayAnother.setText("");
        } else {
            mConfirmPayAnother.setText("");
        }

    }

}
