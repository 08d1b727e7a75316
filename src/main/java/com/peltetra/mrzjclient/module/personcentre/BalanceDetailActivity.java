/*
 * Shows one gift card's details and buys it with the chosen payment method. onCreate binds the
 * views, colors the card from an extra and requests the detail. The buy button posts an order with
 * the selected payType, and the order response hands its payment data to PayUtils. Both requests
 * share one loading dialog and start from a builder holding the user ID and asset ID, and
 * onRequestSuccess tells the two apart by URL.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.BalanceDetailEntity;
import com.peltetra.mrzjclient.entity.OrderAddEntity;
import com.peltetra.mrzjclient.entity.request.BalanceDetailRequestEntity;
import com.peltetra.mrzjclient.entity.response.AssetOrderResponseEntity;
import com.peltetra.mrzjclient.entity.response.BalanceDetailResponseEntity;
import com.peltetra.mrzjclient.module.pay.PayUtils;
import com.peltetra.mrzjclient.wxapi.UPPayEntryActivity;

/**
 * 礼品卡详情：选择支付方式购买（银联结果经 UPPayEntryActivity 转为广播）
 */
public class BalanceDetailActivity extends UPPayEntryActivity {

    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.rl_card)
    View mRlCard;
    @Bind(R.id.textview_card_type)
    TextView mTextviewTitle;
    @Bind(R.id.textview_price)
    TextView mTextviewPrice;
    @Bind(R.id.textview_present)
    TextView mTextviewPresent;
    @Bind(R.id.textview_desc)
    TextView mTextviewDesc;
    @Bind(R.id.iv_wechat)
    ImageView mIvWechat;
    @Bind(R.id.iv_zhifubao)
    ImageView mIvZhifubao;
    @Bind(R.id.iv_upp)
    ImageView mIvUpp;

    /**
     * A single dialog serves the detail load and every purchase attempt; it is shown before each
     * request and dismissed in onRequestFinish.
     */
    private Dialog loadingDialog;
    private String assetsId;
    //1微信，2支付宝，3银联
    private int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        // Must follow setContentView, since binding finds the views in the content view that was
        // just set.
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar, getResources().getString(R.string.str_name_gift_card_detail));
        assetsId = getIntent().getStringExtra("assetsId");
        try {
            // Color.parseColor throws on a missing or malformed "backgroudColor" extra (key
            // spelled as it stands); the catch then leaves the layout's own background in place. A
            // value such as "#FF8800" parses.
            mRlCard.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("backgroudColor")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = DialogUtils.createLoadingDialog(this);
        DialogUtils.showDialog(loadingDialog);
        requestDetail();
    }

    /**
     * A fresh entity on each call, so the payType set on an order request never carries into a
     * later detail request.
     */
    private BalanceDetailRequestEntity newRequest() {
        BalanceDetailRequestEntity entity = new BalanceDetailRequestEntity();
        entity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        entity.setAssetsId(assetsId);
        return entity;
    }

    private void requestDetail() {
        new ApiClient(this).get("/api/assets/detail", newRequest(), BalanceDetailResponseEntity.class, this);
    }

    //购买：服务端按支付方式返回支付信息
    private void requestBuy() {
        DialogUtils.showDialog(loadingDialog);
        BalanceDetailRequestEntity entity = newRequest();
        // Sent as text, so payType 3 becomes "3".
        entity.setPayType(payType + "");
        new ApiClient(this).post("/api/assets/order", entity, AssetOrderResponseEntity.class, this);
    }

    @OnClick({R.id.rl_wechat, R.id.rl_zhifubao, R.id.rl_upp, R.id.bt_buy})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wechat:
                selectPayType(1);
                break;
            case R.id.rl_zhifubao:
                selectPayType(2);
                break;
            case R.id.rl_upp:
                selectPayType(3);
                break;
            case R.id.bt_buy:
                requestBuy();
                break;
        }
    }

    /**
     * Keeps payType and the three check images in step: type 2 checks mIvZhifubao and empties the
     * other two, and a value outside 1 to 3 empties all three but is still stored.
     */
    private void selectPayType(int type) {
        payType = type;
        mIvWechat.setImageResource(type == 1 ? R.drawable.select_check : R.drawable.select_empty);
        mIvZhifubao.setImageResource(type == 2 ? R.drawable.select_check : R.drawable.select_empty);
        mIvUpp.setImageResource(type == 3 ? R.drawable.select_check : R.drawable.select_empty);
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
        // A failed response only shows its message, whichever URL it came from.
        if (!request.responseEntity.isSuccess()) {
            ToastUtils.showToast(this, request.responseEntity.getMessage());
        } else if ("/api/assets/detail".equals(url)) {
            BalanceDetailEntity detail = ((BalanceDetailResponseEntity) request.responseEntity).getData();
            mTextviewTitle.setText(detail.getTitle());
            // A price of 99 shows as "¥99".
            mTextviewPrice.setText("¥" + detail.getPrice());
            mTextviewPresent.setText(detail.getPresent());
            mTextviewDesc.setText(detail.getDesc());
        } else if ("/api/assets/order".equals(url)) {
            OrderAddEntity order = ((AssetOrderResponseEntity) request.responseEntity).getData();
            PayUtils payUtils = new PayUtils(this, false);
            // 支付成功后关闭本页，余额页刷新
            payUtils.setListener(new PayResultFinisher(this));
            // Branches on the pay type in the server's order, not the local payType: type 1 passes
            // the WeChat payment data, and any other value passes the generic payment field.
            if (1 == order.getPayType()) {
                payUtils.pay(order.getWeChatPayment(), order.getPayType());
            } else {
                payUtils.pay(order.getPayment(), order.getPayType());
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String url, ApiRequest request) {
        super.onRequestFinish(success, url, request);
        // Dismisses after either request finishes, success or failure, so the dialog does not stay
        // up once a response is handled.
        DialogUtils.dismissDialog(loadingDialog);
    }
}
