/*
 * Shows one card order. onCreate reads the order id from the launching intent, shows a loading
 * dialog and sends a detail request with this activity as the callback. A successful response is
 * rendered by showOrderCard, which fills the status, time, number, latest log, service phone and
 * one inflated row per card item, and keeps logs and serviceTel for the click handler.
 * onRequestFinish closes the dialog, and onClick either dials the kept number or opens the service
 * track screen with the kept logs.
 */
package com.peltetra.mrzjclient.module.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.PhoneUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.RoundedImageView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.entity.OrderCardEntity;
import com.peltetra.mrzjclient.entity.OrderCardItemEntity;
import com.peltetra.mrzjclient.entity.OrderLogEntity;
import com.peltetra.mrzjclient.entity.request.OrderInfoRequestEntity;
import com.peltetra.mrzjclient.entity.response.OrderCardDetailResponseEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡订单详情
 */
public class OrderCardDetailActivity extends BaseActivity {

    @Bind(R.id.view_titlebar)
    TitleBar viewTitlebar;
    @Bind(R.id.textview_status)
    TextView textviewStatus;
    @Bind(R.id.textview_order_time)
    TextView textviewOrderTime;
    @Bind(R.id.textview_orderno)
    TextView textviewOrderno;
    @Bind(R.id.tv_order_make)
    TextView tvOrderMake;
    @Bind(R.id.tv_order_maketime)
    TextView tvOrderMaketime;
    @Bind(R.id.linear_card)
    LinearLayout linearCard;
    @Bind(R.id.view_error)
    ErrorView viewError;
    @Bind(R.id.tv_service_telephone)
    TextView tvServiceTelephone;
    /**
     * Taken from the intent extra "orderId"; it stays null when the extra is absent and is sent as
     * is with the request.
     */
    private String orderId;
    private Dialog loadingDialog;
    /**
     * Filled only after a successful detail response; until then the follow-up row does nothing.
     */
    List<OrderLogEntity> logs;
    /**
     * Set from the response; until then a tap on the phone number passes null to PhoneUtils.dial.
     */
    private String serviceTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_card_detail);
        // Binding comes before initTitleBar and the rest because they use the bound fields;
        // loadOrderId and the dialog creation must also precede requestOrderDetail, which reads
        // orderId and shows loadingDialog.
        ButterKnife.bind(this);
        initTitleBar(viewTitlebar,getResources().getString(R.string.order_detail));
        loadOrderId();
        loadingDialog = DialogUtils.createLoadingDialog(this);
        attachErrorView(viewError);
        requestOrderDetail();
    }

    /**
     * 加载上个activity的订单信息
     */
    private void loadOrderId() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
    }

    /**
     * 获取订单信息
     */
    private void requestOrderDetail() {
        DialogUtils.showDialog(loadingDialog);
        ApiClient apiClient = new ApiClient(this);
        OrderInfoRequestEntity entity = new OrderInfoRequestEntity();
        // The uid comes from the current session user, so a logged-in user must exist when the
        // screen opens.
        entity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        entity.setOrderId(orderId);
        // The same path string is matched in onRequestSuccess to pick out this response.
        apiClient.get("/api/order/nobook/info", entity, OrderCardDetailResponseEntity.class, this);
    }


    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
        // A null or unsuccessful response leaves the views as the layout drew them; the dialog is
        // still closed in onRequestFinish.
        if ("/api/order/nobook/info".equals(url)) {
            OrderCardDetailResponseEntity responseEntity = (OrderCardDetailResponseEntity)request.responseEntity;
            if (responseEntity!=null && responseEntity.isSuccess()){
                OrderCardEntity orderCardEntity = responseEntity.getData();
                showOrderCard(orderCardEntity);
            }
        }
    }

    /**
     * 显示页面信息
     */
    private void showOrderCard(OrderCardEntity orderCardEntity) {
        if (orderCardEntity != null) {
            // Status 1 shows the order_title_process string and 2 the order_title_complete string;
            // any other value keeps the text the view already had.
            switch (orderCardEntity.getStatus()) {
                case 1:
                    textviewStatus.setText(getResources().getString(R.string.order_title_process));
                    break;
                case 2:
                    textviewStatus.setText(getResources().getString(R.string.order_title_complete));
                    break;
            }
            textviewOrderTime.setText(orderCardEntity.getOrderCreateTime());
            textviewOrderno.setText(orderCardEntity.getOrderId());
            logs = orderCardEntity.getLogs();
            // Only the first log, at index 0, fills the latest-progress line; with no logs those
            // two views keep their layout text.
            if (!logs.isEmpty() && logs.size()>0) {
                tvOrderMake.setText(logs.get(0).getSummary());
                tvOrderMaketime.setText(logs.get(0).getCreateTime());
            }
            serviceTel = orderCardEntity.getServiceTel();
            tvServiceTelephone.setText(serviceTel);
            // Underlines the number; the tap itself is handled in onClick.
            tvServiceTelephone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            List<OrderCardItemEntity> cards = orderCardEntity.getProjects();
            // Clearing first means a second response replaces the card rows instead of adding to
            // them.
            linearCard.removeAllViews();
            if (!cards.isEmpty()) {
                linearCard.setVisibility(View.VISIBLE);
                for (int i = 0; i < cards.size(); i++) {
                    View view = View.inflate(this, R.layout.item_order_card, null);
                    RoundedImageView imageview_item = (RoundedImageView) view.findViewById(R.id.imageview_item);
                    TextView textview_title = (TextView) view.findViewById(R.id.textview_title);
                    TextView tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
                    TextView tv_service_price = (TextView) view.findViewById(R.id.tv_service_price);
                    ImageLoadHelper.displayImageNoListener(cards.get(i).getProductPic(), imageview_item, true);
                    textview_title.setText(cards.get(i).getTitle());
                    // Labels are joined with raw values: with a count of 2 the line is the count
                    // label followed directly by "2"; the price line is built the same way.
                    tv_order_num.setText(getResources().getString(R.string.str_name_card_detail_num)+cards.get(i).getCount());
                    tv_service_price.setText(getResources().getString(R.string.str_name_fact_money)+cards.get(i).getPrice());
                    linearCard.addView(view);
                }
            }else {
                // With no card items the whole card section is hidden.
                linearCard.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onRequestFinish(boolean isSuccess, String url, ApiRequest request) {
        super.onRequestFinish(isSuccess, url, request);
        // Closing here rather than in onRequestSuccess also covers failed requests.
        DialogUtils.dismissDialog(loadingDialog);
    }

    @OnClick({R.id.tv_service_telephone,R.id.rl_service_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_telephone:
              PhoneUtils.dial(this,serviceTel);
                break;
            case R.id.rl_service_follow:
                // Opening the track screen needs at least one log; an analytics event is logged,
                // then the list is handed over as the "logList" parcelable extra.
                if (logs != null && !logs.isEmpty()){
                    MobclickAgent.onEvent(this, "2032");
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ServiceTrackActivity.class);
                    intent.putParcelableArrayListExtra("logList", (ArrayList<? extends android.os.Parcelable>) logs);
                    startActivity(intent);
                }
                break;
        }
    }
}
