/*
 * Order confirmation screen that collects a service address, booking time, beautician, an optional
 * coupon or balance and a payment method. It then either creates a new order and passes the
 * returned payment data to PayUtils, or, when started with an existing OrderItemEntity, re-books
 * that order. Every server call goes through ApiClient with this activity as the callback, and
 * onRequestSuccess routes each response by its URL string, so request paths and the comparisons
 * there must match exactly. Screens started for a result report back through onActivityResult,
 * mostly keyed on the result code. The payable amount shown is recomputed from the price field,
 * the coupon amount and the order-check balance.
 */
package com.peltetra.mrzjclient.module.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DeviceInfoUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.TimeListUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;
import com.peltetra.mrzjclient.common.view.RoundedImageView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.timecontroller.TimePickerDialog;
import com.peltetra.mrzjclient.entity.AddressEntity;
import com.peltetra.mrzjclient.entity.OrderAddEntity;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.entity.TimeDayEntity;
import com.peltetra.mrzjclient.entity.TimeInfoEntity;
import com.peltetra.mrzjclient.entity.TimeListEntity;
import com.peltetra.mrzjclient.entity.request.OrderAddRequestEntity;
import com.peltetra.mrzjclient.entity.request.OrderCheckRequestEntity;
import com.peltetra.mrzjclient.entity.request.ReBookingRequestEntity;
import com.peltetra.mrzjclient.entity.request.TimeProductRequestEntity;
import com.peltetra.mrzjclient.entity.request.TimeRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.peltetra.mrzjclient.entity.response.OrderAddResponseEntity;
import com.peltetra.mrzjclient.entity.response.OrderCheckResponseEnity;
import com.peltetra.mrzjclient.entity.response.TimeResponseEntity;
import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.peltetra.mrzjclient.module.home.SelectBeautyActivity;
import com.peltetra.mrzjclient.module.pay.PayUtils;
import com.peltetra.mrzjclient.module.personcentre.AddressManagerActivity;
import com.peltetra.mrzjclient.module.personcentre.CouponActivity;
import com.peltetra.mrzjclient.wxapi.UPPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 下单页面
 */
public class OrderCreateActivity extends UPPayEntryActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, TimePickerDialog.TimeSelectListener {
    private String productName;
    @Bind(R.id.tv_title_num)
    TextView tvNum;
    private String productPic;

    @Bind(R.id.iv_service_book_image)
    RoundedImageView ivServiceBookImage;

    @Bind(R.id.tv_service_book_address)
    TextView tvServiceBookAddress;

    @Bind(R.id.tv_select_beauty)
    TextView tvSelectBeauty;

    @Bind(R.id.tv_book_coupon_price)
    TextView tvBookCouponPrice;

    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;

    @Bind(R.id.tv_title_price)
    TextView tvTitlePrice;

    @Bind(R.id.tl_count_button)
    ToggleButton mCountButton;

    @Bind(R.id.tv_contact)
    TextView tvContact;

    @Bind(R.id.rl_address_location)
    RelativeLayout rlAddressLocation;

    @Bind(R.id.tv_service_book_time)
    TextView tvServiceBookTime;

    @Bind(R.id.rl_address_time)
    RelativeLayout rlAddressTime;

    @Bind(R.id.rl_select_beauty)
    RelativeLayout rlSelectBeauty;

    @Bind(R.id.rl_select_coupon)
    RelativeLayout rlSelectCoupon;

    @Bind(R.id.rl_balance)
    RelativeLayout mRlBalance;

    @Bind(R.id.rl_upp)
    RelativeLayout rlUpp;

    @Bind(R.id.bt_create_order)
    TextView btCreateOrder;

    @Bind(R.id.tv_service_address_show)
    TextView tvServiceAddressShow;

    @Bind(R.id.view_error)
    ErrorView mErrorView;

    @Bind(R.id.tv_confirm_stillpay)
    TextView mBalance;

    @Bind(R.id.tv_note)
    TextView mTvNote;

    @Bind(R.id.ll_contact)
    LinearLayout llContact;

    @Bind(R.id.rl_zhifubao)
    RelativeLayout mZhifubao;
    @Bind(R.id.rl_count_money)
    RelativeLayout mRlCountMoney;

    @Bind(R.id.rl_wechat)
    RelativeLayout mRlWechat;

    @Bind(R.id.iv_wechat)
    ImageView mIvWechat;
    @Bind(R.id.iv_zhifubao)
    ImageView mIvZhifubao;
    @Bind(R.id.iv_upp)
    ImageView mUPpay;


    /**
     * Read back from the time row's text before each use, so that row is what counts;
     * onTimeSelected writes both.
     */
    private String bookTime;
    private String contactName;
    private String address;
    private String contactPhone;
    private String beauticianName = "";
    /**
     * True once a non-empty time list has been shown in timePicker. While true, tapping the time
     * row reopens that dialog instead of asking the server again. A new address or a beautician
     * result with hasBooking sets it back to false.
     */
    private boolean timeListReady;
    /**
     * Taken from the beautician picker's result. When true, the booked time is cleared and the
     * time list is fetched again.
     */
    private boolean hasBooking;
    private String activityCode;
    private String activityType;

    private String activity = "";
    /**
     * Starts from the launching bundle or the re-booked order's total, and is replaced by the
     * order-check price when that text parses as a number. Coupon and balance deductions are
     * computed from it.
     */
    private double price = 0.0;
    /**
     * Quantity sent with the order and the order check; set to 0 for re-booking, where the count
     * row still shows 1.
     */
    private int num = 1;
    private String productId = "";
    /**
     * Kept as text. "0" or empty means no address is chosen, which blocks the time and beautician
     * rows.
     */
    private String addressId;
    /**
     * 0 means no coupon; the coupon result and the balance toggle both overwrite it.
     */
    private Integer couponId;
    //判断余额是否使用0：不使用  1:使用
    private int useBalance;
    private String beauticianId = "";
    private TextView activityTagView;
    private EditText remarkInput;
    private AddressEntity addressEntity;
    /**
     * Amount from the last coupon result; read only for the fixed-amount coupon type.
     */
    private double couponPrice = 0;
    private Dialog loadingDialog;

    /**
     * Rebuilt from scratch on each successful time-list response.
     */
    private TimePickerDialog timePicker = null;

    // for reBooking
    OrderItemEntity orderItem;
    ConfirmDialog cityChangeDialog;

    private TitleBar titleBar;

    /**
     * The order of steps matters. The loading dialog must exist before initData, which may start
     * the order check and call showLoading. orderItem is read before initData because initData's
     * fallback branch copies from it. The layout is inflated and bound before initData touches
     * mCountButton and mErrorView. initViews runs before initTitleBar because initViews is what
     * looks up titleBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1010");
        timeListReady = false;
        loadingDialog = DialogUtils.createLoadingDialog(this);

        // for order re-booking if have orderItem
        orderItem = (OrderItemEntity) getIntent().getSerializableExtra("mOrderItemEntity");
        setContentView(R.layout.layout_order_create);
        ButterKnife.bind(this);
        initData();
        initViews();

        bindClickListeners();

        // for order re-booking if have orderItem
        if (orderItem == null) {
            // A new order shows all three payment rows and the coupon row. A re-booking hides them
            // and the balance row, since it sends only address, time, beautician and remark.
            mZhifubao.setVisibility(View.VISIBLE);
            mRlWechat.setVisibility(View.VISIBLE);
            rlUpp.setVisibility(View.VISIBLE);
            rlSelectCoupon.setVisibility(View.VISIBLE);
            btCreateOrder.setText(getResources().getString(R.string.order_go_pay));
            initTitleBar(titleBar, getResources().getString(R.string.order_comfirm_title));
        } else {
            mZhifubao.setVisibility(View.GONE);
            mRlWechat.setVisibility(View.GONE);
            rlUpp.setVisibility(View.GONE);
            mRlBalance.setVisibility(View.GONE);
            rlSelectCoupon.setVisibility(View.GONE);
            btCreateOrder.setText(getResources().getString(R.string.str_name_reordernow));
            initTitleBar(titleBar, getResources().getString(R.string.str_name_reorder));
        }
    }

    /**
     * Current city from preferences, default 1. It is sent with the product time-list request and
     * compared with the saved address's city in refreshAddress.
     */
    private int cityId;

    /**
     * Fills the order fields from the "bundle" extra when present, which also starts the order
     * check. Otherwise it falls back to the re-booked orderItem, where no check runs. The bundle
     * branch is taken whenever it is present, even if orderItem is also set.
     */
    public void initData() {
        mCountButton.setOnCheckedChangeListener(this);
        mErrorView.setOnRetryListener(this);
        cityId = (int) PrefsUtils.getValue(getApplicationContext(), "cityId", 1);
        ButterKnife.bind(this);
        Bundle args = getIntent().getBundleExtra("bundle");
        if (args != null) {
            productName = args.getString("name");
            price = args.getDouble("price");
            productPic = args.getString("pic");
            productId = args.getString("commodityId");
            beauticianId = args.getString("bid");
            beauticianName = args.getString("bName");
            num = args.getInt("num");
            activity = args.getString("activity");
            activityCode = args.getString("activityCode");
            activityType = args.getString("activityType");
            requestOrderCheck();
        } else if (orderItem != null) {
            productName = orderItem.getProductName();
            price = orderItem.getTotalPrice();
            productPic = orderItem.getProductPic();
            productId = orderItem.getPid();
            beauticianId = orderItem.getBid();
            beauticianName = orderItem.getBNickName();
            num = 0;
        }
    }

    /**
     * Reloads the saved address each time the screen comes back to the foreground, including after
     * the address manager closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshAddress();
    }

    /**
     * The platform delivers onActivityResult before onResume, so the preference values read here
     * replace those just set from an address result. The stored id is an int turned into text, so
     * a missing saved address reads as "0", which hides the contact row and shows the placeholder.
     */
    private void refreshAddress() {
        addressId = PrefsUtils.getValue(this, "adressid", 0) + "";
        contactName = (String) PrefsUtils.getValue(this, "addcontact", "");
        address = (String) PrefsUtils.getValue(this, "address", "");
        contactPhone = (String) PrefsUtils.getValue(this, "addphone", "");
        if ("0".equals(addressId) || TextUtils.isEmpty(addressId)) {
            llContact.setVisibility(View.GONE);
            tvServiceAddressShow.setVisibility(View.VISIBLE);
        } else {
            llContact.setVisibility(View.VISIBLE);
            tvServiceAddressShow.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(contactName)) {
                tvContact.setText(contactName + "  " + contactPhone);
            }
            if (!TextUtils.isEmpty(address)) {
                tvServiceBookAddress.setText(address);
            }
        }

        // The city dialog opens only when the saved address has a non-zero city, an address is
        // showing, and the two cities differ. For example, current city 1 with address city 3
        // opens it, while an address city of 0 never does.
        cityId = (int) PrefsUtils.getValue(this, "cityId", 1);
        int adressCityId = (int) PrefsUtils.getValue(this, "adresscityid", 0);
        if (adressCityId != 0 && llContact.getVisibility() == View.VISIBLE && cityId != adressCityId) {
            showCityMismatchDialog();
        }
    }


    /**
     * Relies on initData having run, because the activity tag, beautician name, count, product
     * name, picture and price all come from fields it set. Views that are not bound by ButterKnife
     * are looked up here by id.
     */
    public void initViews() {
        tvTitleName.setFocusableInTouchMode(true);
        titleBar = (TitleBar) findViewById(R.id.view_titlebar);
        remarkInput = (EditText) findViewById(R.id.tv_book_remark);
        activityTagView = (TextView) findViewById(R.id.textview_book_activitytag);
        updateActivityTag();
        if (TextUtils.isEmpty(beauticianName)) {
            tvSelectBeauty.setText("");
        } else {
            tvSelectBeauty.setText(beauticianName);
        }
        // Shows num but never less than 1, so a re-booking with num 0 reads as 1.
        tvNum.setText(getResources().getString(R.string.str_name_number) + (num > 0 ? num : 1));
        if (!TextUtils.isEmpty(productName)) {
            tvTitleName.setText(productName);
        }

        if (!TextUtils.isEmpty(productPic)) {
            ImageLoadHelper.displayImageNoListener(productPic, ivServiceBookImage, false);
        }

        // price is appended as a double, so 99 shows as 99.0. The order check later updates the
        // pay row but not this title price.
        tvTitlePrice.setText(getResources().getString(R.string.price_information_ser) + price);
    }

    /**
     * These five rows go to onClick(View) below; the three payment rows are wired to OnClick by
     * the binder instead.
     */
    public void bindClickListeners() {
        rlAddressLocation.setOnClickListener(this);
        rlAddressTime.setOnClickListener(this);
        rlSelectBeauty.setOnClickListener(this);
        rlSelectCoupon.setOnClickListener(this);
        btCreateOrder.setOnClickListener(this);
    }

    /**
     * Each row records a MobclickAgent event, checks what it needs, and returns early with a toast
     * when something is missing. Rows that open other screens use startActivityForResult, and
     * onActivityResult tells their answers apart mostly by result code.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_address_location:
                MobclickAgent.onEvent(getApplicationContext(), "2016");
                openAddressManager();
                break;
            case R.id.rl_address_time:
                MobclickAgent.onEvent(getApplicationContext(), "2017");
                // Available times depend on the address, so no request is made until an address is
                // chosen.
                if ("0".equals(addressId) || TextUtils.isEmpty(addressId)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_fillin_address));
                    return;
                }

                // The stored picker is reused only after a non-empty list was shown. Otherwise the
                // server is asked, and its response builds and shows the dialog.
                if (timeListReady) {
                    if (timePicker != null) {
                        timePicker.show();
                    }
                } else {
                    requestTimeList();
                }
                break;
            case R.id.rl_select_beauty:
                MobclickAgent.onEvent(getApplicationContext(), "2018");

                // Picking a beautician needs both an address and a time; the time is read from the
                // row's text.
                bookTime = tvServiceBookTime.getText().toString().trim();
                if ("0".equals(addressId) || TextUtils.isEmpty(addressId)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_select_address));
                    return;
                }
                if (TextUtils.isEmpty(bookTime)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_select_time));
                    return;
                }

                intent = new Intent();
                intent.setClass(this, SelectBeautyActivity.class);
                intent.putExtra("addressId", addressId);
                intent.putExtra("comfirmTime", bookTime);
                intent.putExtra("pid", productId);
                intent.putExtra("activityCode", activityCode);
                intent.putExtra("activityType", activityType + "");
                // The current beautician id is passed only when one is set.
                if (!TextUtils.isEmpty(beauticianId)) {
                    intent.putExtra("bid", beauticianId);
                }
                startActivityForResult(intent, 12);
                break;
            case R.id.rl_select_coupon:
                MobclickAgent.onEvent(getApplicationContext(), "2019");
                intent = new Intent();
                intent.setClass(this, CouponActivity.class);
                intent.putExtra("comfirmcoupon", "comfirm");
                intent.putExtra("bid", beauticianId);
                intent.putExtra("pid", productId + "");
                intent.putExtra("number", num + "");
                startActivityForResult(intent, 72);
                break;
            case R.id.bt_create_order:
                bookTime = tvServiceBookTime.getText().toString().trim();
                String remark = remarkInput.getText().toString().trim();
                // This check uses the address text rather than addressId.
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_select_address));
                    return;
                }
                if (TextUtils.isEmpty(bookTime)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_select_time));
                    return;
                }
                // order for re-booking
                if (orderItem == null) {
                    // With no orderItem this is a new order that carries pay type, coupon, count
                    // and the balance flag. Otherwise only the re-booking fields for the existing
                    // order are sent.
                    MobclickAgent.onEvent(getApplicationContext(), "2020");
                    requestCreateOrder(productId, addressId, couponId, payType, bookTime, num, remark, beauticianId);
                } else {
                    requestReBooking(orderItem.getOrderId(), addressId, bookTime, remark);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set to 1, 2 or 3 by OnClick for the rl_wechat, rl_zhifubao and rl_upp rows. It starts at 1,
     * so an order placed without touching a payment row is sent with 1.
     */
    private int payType = 1;

    /**
     * Radio-style choice among the three payment rows: the tapped row's icon becomes checked and
     * the other two empty, and payType records the matching value. The value chosen here is only
     * what is sent; the pay type the server returns decides which payload onRequestSuccess hands
     * to PayUtils.
     */
    @OnClick({R.id.rl_wechat, R.id.rl_zhifubao, R.id.rl_upp})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wechat:
                mIvWechat.setImageResource(R.drawable.select_check);
                mIvZhifubao.setImageResource(R.drawable.select_empty);
                mUPpay.setImageResource(R.drawable.select_empty);
                payType = 1;
                break;
            case R.id.rl_zhifubao:
                mIvZhifubao.setImageResource(R.drawable.select_check);
                mIvWechat.setImageResource(R.drawable.select_empty);
                mUPpay.setImageResource(R.drawable.select_empty);
                payType = 2;
                break;
            case R.id.rl_upp:
                mIvZhifubao.setImageResource(R.drawable.select_empty);
                mIvWechat.setImageResource(R.drawable.select_empty);
                mUPpay.setImageResource(R.drawable.select_check);
                payType = 3;
                break;
        }
    }

    /**
     * The answer comes back with RESULT_OK and is used only when the request code is 15360 and
     * data is non-null.
     */
    final void openAddressManager() {
        Intent intent = new Intent();
        intent.putExtra("activityFlag", "ServiceDetailActivity");
        intent.setClass(this, AddressManagerActivity.class);
        startActivityForResult(intent, 15360);
    }

    /*
     * 创建订单
     */
    private void requestCreateOrder(String pID, String addressID, Integer couponId, Integer payType, String bookTime, int amount, String remark, String beauticianId) {
        // Builds the request from the arguments plus the useBalance, activityCode and activityType
        // fields. The response arrives in onRequestSuccess under "/api/order/add/", and
        // onRequestFinish hides the loading dialog whatever the outcome.
        loadingDialog.setCancelable(false);
        showLoading();
        ApiClient apiClient = new ApiClient(this);
        OrderAddRequestEntity requestEntity = new OrderAddRequestEntity();
        requestEntity.setUid(UserSessionManager.getInstance(this).getUser().getUid());
        requestEntity.setRemark(remark);
        requestEntity.setSourceChannel(DeviceInfoUtils.getChannel(getApplicationContext()));
        requestEntity.setCouponId("" + couponId);
        requestEntity.setAddressId(addressID);
        requestEntity.setNum("" + amount);
        requestEntity.setPid("" + pID);
        requestEntity.setDate(bookTime);
        requestEntity.setSource("6");
        requestEntity.setPayType("" + payType);
        requestEntity.setBid(beauticianId);
        requestEntity.setBalance(useBalance);
        requestEntity.setActivityCode(activityCode);
        requestEntity.setActivityType(activityType);
        apiClient.post("/api/order/add/", requestEntity, OrderAddResponseEntity.class, this);
    }

    /*
     * 重新预约
     */
    private void requestReBooking(String orderNo, String addressID, String bookTime, String remark) {
        // Sends the order number of orderItem with the new address, time and remark. beauticianId
        // comes from the field, so a beautician picked on this screen is included. On success the
        // user is sent to the order tab.
        showLoading();
        ApiClient apiClient = new ApiClient(this);
        ReBookingRequestEntity booking = new ReBookingRequestEntity();
        booking.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        booking.setOrderNo(orderNo);
        booking.setAddressId(addressID);
        booking.setBookingTime(bookTime);
        booking.setBid(beauticianId);
        booking.setRemark(remark);
        apiClient.post("/api/order/reBooking/", booking, BaseResponseEntity.class, this);
    }

    /**
     * Last order-check result, kept so onCheckedChanged can recompute the payable amount from its
     * price and balance. It is null until a check returns.
     */
    OrderCheckResponseEnity orderCheckResponse;

    /**
     * Asks the server for the payable price, balance, coupon rule and activity text for this
     * product, beautician, count and activity. It is called from initData for new orders and again
     * from onRetry, and a timeout shows mErrorView. Unlike the other order paths this one has no
     * trailing slash, and the success and timeout handlers compare against it exactly.
     */
    private void requestOrderCheck() {
        showLoading();
        ApiClient apiClient = new ApiClient(this);
        OrderCheckRequestEntity checkRequestEntity = new OrderCheckRequestEntity();
        checkRequestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        checkRequestEntity.setBid(beauticianId);
        checkRequestEntity.setPid(productId);
        checkRequestEntity.setNum(num + "");
        checkRequestEntity.setActivityCode(activityCode);
        checkRequestEntity.setActivityType(activityType);
        apiClient.post("/api/order/orderCheck", checkRequestEntity, OrderCheckResponseEnity.class, this);
    }

    /*
     * 获取预约时间
     */
    private String timeListUrl = "";

    /**
     * With a beautician chosen, it asks for that beautician's slots; otherwise it asks for the
     * product's slots in the current city, also passing the activity info. The built path is kept
     * in timeListUrl so onRequestSuccess can match the response. For example, beauticianId "57"
     * gives "/api/beautician/57/timelist".
     */
    private void requestTimeList() {
        showLoading();
        if (!TextUtils.isEmpty(beauticianId)) {
            timeListUrl = MessageFormat.format("/api/beautician/{0}/timelist", beauticianId);
            ApiClient apiClient = new ApiClient(this);
            TimeRequestEntity requestEntity = new TimeRequestEntity();
            requestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
            requestEntity.setAddressId(addressId + "");
            requestEntity.setPid(productId + "");
            apiClient.get(timeListUrl, requestEntity, TimeResponseEntity.class, this);
        } else {
            timeListUrl = MessageFormat.format("/api/product/{0}/timelist", productId + "");
            ApiClient apiClient = new ApiClient(this);
            TimeProductRequestEntity requestEntity = new TimeProductRequestEntity();
            requestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
            requestEntity.setAddressId(addressId + "");
            requestEntity.setCityId(cityId + "");
            requestEntity.setActivityCode(activityCode);
            requestEntity.setActivityType(activityType);
            apiClient.get(timeListUrl, requestEntity, TimeResponseEntity.class, this);
        }
    }

    /**
     * Routes each response by its URL. The branches are entered only when the response entity
     * reports success; otherwise the server message, if non-empty, is shown as a toast.
     */
    @Override
    public void onRequestSuccess(String url, ApiRequest apiRequest) {
        super.onRequestSuccess(url, apiRequest);
        if (apiRequest.responseEntity.isSuccess()) {
            if ("/api/order/reBooking/".equals(url)) {
                ToastUtils.showToast(this, getResources().getString(R.string.str_name_book_success));
                goToOrderTab();
            } else if ("/api/order/add/".equals(url)) {
                OrderAddResponseEntity orderAddResponseEntity = (OrderAddResponseEntity) apiRequest.responseEntity;
                if (orderAddResponseEntity != null && orderAddResponseEntity.isSuccess()) {
                    OrderAddEntity orderAddEntity = orderAddResponseEntity.getData();
                    ToastUtils.showToast(this, getResources().getString(R.string.str_name_order_success));
                    PayUtils payUtils = new PayUtils(this, true);
                    // OrderCreatePayCallback receives the result of the payment started below.
                    payUtils.setListener(new OrderCreatePayCallback(this));
                    // The server's pay type picks the payload: 1 uses getWeChatPayment(), while 2
                    // and 3 use getPayment(). Any other value starts no payment.
                    if (1 == orderAddEntity.getPayType()) {
                        payUtils.pay(orderAddEntity.getWeChatPayment(), orderAddEntity.getPayType());
                    } else if (2 == orderAddEntity.getPayType()) {
                        payUtils.pay(orderAddEntity.getPayment(), orderAddEntity.getPayType());
                    } else if (3 == orderAddEntity.getPayType()) {
                        payUtils.pay(orderAddEntity.getPayment(), orderAddEntity.getPayType());
                    }
                }
            } else if (timeListUrl.equals(url)) {
                TimeResponseEntity timeResponseEntities = (TimeResponseEntity) apiRequest.responseEntity;
                if (timeResponseEntities != null && timeResponseEntities.isSuccess()) {
                    TimeInfoEntity timeInfoEntity = timeResponseEntities.getData();
                    List<TimeListEntity> timeListEntities = new ArrayList<>();
                    // Each day is converted using the response's type; a null or empty day list
                    // leaves the list empty.
                    if (timeInfoEntity != null && timeInfoEntity.getDays() != null && timeInfoEntity.getDays().size() > 0) {
                        for (TimeDayEntity timeDayEntity : timeInfoEntity.getDays()) {
                            timeListEntities.add(TimeListUtils.toTimeList(timeDayEntity, timeInfoEntity.getType()));
                        }
                    }
                    // A fresh picker replaces any earlier one. It is shown, and timeListReady is
                    // set, only for a non-empty list while the activity is not finishing, so an
                    // empty answer makes the next tap ask again.
                    timePicker = new TimePickerDialog(this);
                    if (!isFinishing() && timeListEntities.size() > 0) {
                        timePicker.setTimeList(timeListEntities, 0, 0);
                        timePicker.setTimeSelectListener(this);
                        timePicker.show();
                        timeListReady = true;
                    }
                }
            } else if ("/api/order/orderCheck".equals(url)) {
                orderCheckResponse = (OrderCheckResponseEnity) apiRequest.responseEntity;
                // An answer with data hides the error view and takes the server's balance, price,
                // activity and coupon rule.
                if (orderCheckResponse != null && orderCheckResponse.getData() != null) {
                    mErrorView.setVisibility(View.GONE);
                    mBalance.setText("￥ " + orderCheckResponse.getData().getBalance());
                    if (!TextUtils.isEmpty(orderCheckResponse.getData().getPrice())) {
                        try {
                            // If the price text does not parse, the exception is printed and the
                            // earlier price stays, although the pay row below still shows the raw
                            // text.
                            price = Double.valueOf(orderCheckResponse.getData().getPrice());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    tvPayPrice.setText(getResources().getString(R.string.real_price) + orderCheckResponse.getData().getPrice());
                    activity = orderCheckResponse.getData().getActivity();
                    // useCoupon equal to 1 makes the coupon row clickable with a selection prompt;
                    // any other value disables it and shows a notice instead.
                    if (orderCheckResponse.getData().getUseCoupon() == 1) {
                        rlSelectCoupon.setClickable(true);
                        tvBookCouponPrice.setText(getResources().getString(R.string.order_confirm_select_coupon));
                    } else {
                        rlSelectCoupon.setClickable(false);
                        tvBookCouponPrice.setText(getResources().getString(R.string.str_name_coupon_not_activity));
                    }
                    updateActivityTag();
                    // A balance of 0 or less hides both the balance and count rows, whatever
                    // isUseBalance says. With a positive balance and isUseBalance true, the toggle
                    // is shown and checked, which fires onCheckedChanged when the state changes
                    // and deducts the balance. With isUseBalance false, the balance row shows the
                    // note instead of the toggle.
                    if (orderCheckResponse.getData().isUseBalance()) {
                        if (orderCheckResponse.getData().getBalance() <= 0) {
                            mRlBalance.setVisibility(View.GONE);
                            mRlCountMoney.setVisibility(View.GONE);
                        } else {
                            mRlBalance.setVisibility(View.VISIBLE);
                            mCountButton.setVisibility(View.VISIBLE);
                            mTvNote.setVisibility(View.GONE);
                            mCountButton.setChecked(true);
                        }
                    } else {
                        if (orderCheckResponse.getData().getBalance() <= 0) {
                            mRlBalance.setVisibility(View.GONE);
                            mRlCountMoney.setVisibility(View.GONE);
                        } else {
                            mTvNote.setVisibility(View.VISIBLE);
                            mRlBalance.setVisibility(View.VISIBLE);
                            mRlCountMoney.setVisibility(View.GONE);
                            mCountButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            String errorMessage = apiRequest.responseEntity.getMessage();
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.showToast(getApplicationContext(), errorMessage);
            }
        }
    }

    /**
     * Called from initViews with the launch value and again after each order check. An empty
     * activity hides the tag; otherwise the tag's text is set.
     */
    private void updateActivityTag() {
        if (!TextUtils.isEmpty(activity)) {
            activityTagView.setText(activity);
        } else {
            activityTagView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches on the result code rather than the request code; only the address branch also
     * checks the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Beautician chosen: the id and name are stored. When hasBooking is set, the current
            // time is cleared and a new time list is requested, now from the beautician endpoint
            // because beauticianId is no longer empty.
            case 40960:
                Bundle bundle = data.getExtras();
                beauticianId = bundle.getString("bid");
                beauticianName = bundle.getString("bName");
                hasBooking = bundle.getBoolean("hasBooking");
                tvSelectBeauty.setText(beauticianName);
                if (hasBooking) {
                    timeListReady = false;
                    tvServiceBookTime.setText("");
                    requestTimeList();
                }
                break;
            case RESULT_OK:
                if (requestCode == 15360 && data != null) {
                    // A new address invalidates the loaded times, so timeListReady is reset and
                    // the next tap fetches them for this address.
                    timeListReady = false;
                    addressEntity = (AddressEntity) data.getExtras().get("Address");
                    addressId = String.valueOf(addressEntity.getAddressId());
                    address = addressEntity.getAddress1();
                    contactName = addressEntity.getName();
                    contactPhone = addressEntity.getPhone();
                    llContact.setVisibility(View.VISIBLE);
                    tvServiceAddressShow.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(contactName)) {
                        tvContact.setText(contactName + "  " + contactPhone);
                    }
                    if (!TextUtils.isEmpty(address)) {
                        tvServiceBookAddress.setText(addressEntity.getAddress1());
                    }
                }
                break;
            // Only the address text changes; addressId and the contact line stay as they were.
            case 300:
                address = (String) data.getExtras().get("address");
                tvServiceBookAddress.setText(address);
                break;
            // Coupon result: a couponId of 0 means none and restores the prompt and the full
            // price.
            case 700:
                try {
                    couponPrice = data.getDoubleExtra("couponPrice", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                couponId = data.getIntExtra("couponId", 0);
                if (couponId == 0) {
                    tvBookCouponPrice.setText(getResources().getString(R.string.order_confirm_select_coupon));
                    tvPayPrice.setText(getResources().getString(R.string.real_price) + price);
                } else {
                    switch (data.getIntExtra("couponType", 0)) {
                        case 0:
                            // Type 0 deducts a fixed amount, rounded to two decimals. For example,
                            // price 99.9 with coupon 20 gives Math.round(7990.0) / 100.0 = 79.9. A
                            // coupon larger than the price shows 0.
                            double result = price - couponPrice;
                            result = Math.round(result * 100) / 100.0;
                            tvBookCouponPrice.setText("¥" + couponPrice);
                            if (price >= couponPrice) {
                                tvPayPrice.setText(getResources().getString(R.string.real_price) + result);
                            } else {
                                tvPayPrice.setText(getResources().getString(R.string.real_price) + 0);
                            }
                            break;
                        // Type 1 makes the order free and shows 0; any other type leaves both rows
                        // as they were while couponId stays set.
                        case 1:
                            tvBookCouponPrice.setText(getResources().getString(R.string.str_name_free));
                            tvPayPrice.setText(getResources().getString(R.string.real_price) + 0);
                            break;
                    }
                }
        }
    }

    /**
     * Confirm-only dialog with no cancel button, so its one action runs
     * CityMismatchDialogListener. A new dialog is created on every call.
     */
    private void showCityMismatchDialog() {
        cityChangeDialog = ConfirmDialog.create(this);
        cityChangeDialog.setContent(getResources().getString(R.string.str_name_address_city_different));
        cityChangeDialog.setConfirmText(getResources().getString(R.string.str_name_address_change))
                .setConfirmListener(new CityMismatchDialogListener(this)).setShowCancel(false).show();
    }


    /**
     * Only an order-check timeout shows the error view, whose retry button calls onRetry; other
     * timeouts go only to the superclass.
     */
    @Override
    public void onRequestTimeout(String url, ApiRequest apiRequest) {
        super.onRequestTimeout(url, apiRequest);
        if ("/api/order/orderCheck".equals(url)) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after every request, whether it succeeded or not, and closes the loading dialog that
     * each request method opened.
     */
    @Override
    public void onRequestFinish(boolean success, String url, ApiRequest apiRequest) {
        super.onRequestFinish(success, url, apiRequest);
        hideLoading();
    }

    /**
     * Made non-cancelable so the back button cannot dismiss it while a request is pending.
     */
    public void showLoading() {
        loadingDialog.setCancelable(false);
        DialogUtils.showDialog(loadingDialog);
    }

    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the current task, this screen included, and starts
     * the main activity fresh with the "toOrderTab" extra.
     */
    private void goToOrderTab() {
        Intent intent = new Intent(getApplicationContext(), MrzjMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("toOrderTab", "toOrderTab");
        startActivity(intent);
    }

    /**
     * Appends ":00" to the picked date string and writes the result to both bookTime and the time
     * row; an empty date leaves both unchanged. The create and beautician actions re-read the
     * row's text.
     */
    @Override
    public void onTimeSelected(String date, String time) {
        if (!TextUtils.isEmpty(date)) {
            bookTime = date + ":00";
            tvServiceBookTime.setText(bookTime);
        }
    }


    /**
     * Does nothing until an order check has returned data. When checked, it sets useBalance to 1,
     * shows the count row, locks the coupon row, and shows price minus balance rounded to two
     * decimals and floored at 0. For example, price 128.5 with balance 30 shows 98.5, and balance
     * 200 shows 0. When unchecked, it restores the full price and sets useBalance to 0.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Balance and coupon are exclusive, so toggling also resets couponId to 0; the coupon row
        // changes only when coupons are allowed.
        if (orderCheckResponse != null && orderCheckResponse.getData() != null) {
            boolean couponAllowed = orderCheckResponse.getData().getUseCoupon() == 1;
            tvPayPrice.setText(getResources().getString(R.string.real_price) + orderCheckResponse.getData().getPrice());
            couponId = 0;
            double balance = orderCheckResponse.getData().getBalance();
            if (isChecked) {
                useBalance = 1;
                mRlCountMoney.setVisibility(View.VISIBLE);
                rlSelectCoupon.setClickable(false);
                if (couponAllowed) {
                    tvBookCouponPrice.setText(getResources().getString(R.string.str_name_card_coupon_use_together_not));
                }
                if (price >= balance) {
                    double result = price - balance;
                    result = Math.round(result * 100) / 100.0;
                    tvPayPrice.setText(getResources().getString(R.string.real_price) + result);
                } else {
                    tvPayPrice.setText(getResources().getString(R.string.real_price) + 0);
                }
            } else {
                tvPayPrice.setText(getResources().getString(R.string.real_price) + price);
                useBalance = 0;
                mRlCountMoney.setVisibility(View.GONE);
                rlSelectCoupon.setClickable(couponAllowed);
                if (couponAllowed) {
                    tvBookCouponPrice.setText(getResources().getString(R.string.order_confirm_select_coupon));
                }
            }
        }
    }

    /**
     * The retry from mErrorView, registered in initData, repeats the order check.
     */
    @Override
    public void onRetry() {
        requestOrderCheck();
    }
}
