/*
 * Sets up the action buttons of an order list row or detail view and runs the requests behind
 * them. bindItem chooses buttons from the order status and the helper's mode, and attaches
 * listener objects that call back into showCancelDialog, updateOrderStatus or payOrder. Both
 * requests use this helper as their ApiCallback, so onRequestSuccess tells them apart by URL, and
 * onRequestFinish closes the loading dialog that the listeners show.
 */
package com.peltetra.mrzjclient.module.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DensityUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiCallback;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.entity.request.OrderPayRequestEntity;
import com.peltetra.mrzjclient.entity.request.OrderUpdateRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.peltetra.mrzjclient.entity.response.OrderPayResponseEntity;
import com.peltetra.mrzjclient.module.pay.PayUtils;
import com.umeng.analytics.MobclickAgent;

public class OrderOperationHelper implements ApiCallback {

	/**
	 * Status type for a cancel; it reaches the update request as the text "3" through
	 * showCancelDialog and CancelOrderConfirmListener.
	 */
	public static final Integer CANCEL_TYPE =3;
	FragmentActivity activity;
	/**
	 * One loading dialog, made in the constructor and reused by every request: the listeners show
	 * it and onRequestFinish dismisses it.
	 */
	Dialog loadingDialog;
	/**
	 * Order from the latest bindItem call, replaced even by a null item; the success handlers
	 * report this field, so when several rows share the helper it is the order bound last.
	 */
	OrderItemEntity orderItem;
	/**
	 * Most branches test mode == 1 and use their else path for any other value, but status 10
	 * tests mode == 0; so mode 2, for example, gets the non-1 layouts, except that a status 10
	 * order shows no cancel button.
	 */
	private int mode;
	String[] statusNames;

	/**
	 * Optional; when it is null, successful updates and payments produce only the broadcast and
	 * the toast.
	 */
	OrderChangeListener orderChangeListener;

	public void setOrderChangeListener(
			OrderChangeListener orderChangeListener) {
		this.orderChangeListener = orderChangeListener;
	}

	public interface OrderChangeListener {
		void onOrderChanged(OrderItemEntity orderItem);
	}

	/**
	 * Loads the status names and creates the loading dialog at once, so activity must not be null
	 * here.
	 */
	public OrderOperationHelper(FragmentActivity activity,int mode) {
		this.activity = activity;
		this.mode=mode;
		loadingDialog = DialogUtils.createLoadingDialog(activity);
		statusNames = activity.getResources().getStringArray(R.array.order_status);
	}

	/**
	 * Status 0 shows one go-pay button; 1 and 2 show cancel and change time outside mode 1; 5 to 8
	 * show share, plus evaluate if the order is uncommented, in mode 1; 10 shows reorder, plus
	 * cancel in mode 0; 3, 4, 9 and other values hide the row. payType matters only for the status
	 * 0 pay button.
	 */
	public void bindItem(View buttonLayout, TextView cancelButton,
			TextView primaryButton, TextView statusView, OrderItemEntity item,int payType) {
		orderItem = item;
		if (item == null || activity == null) {
			return;
		}
		int status = item.getStatus();
		boolean commented = item.isCommented();
		// status must be a valid index into the order_status array, or this throws
		// ArrayIndexOutOfBoundsException before any button changes.
		statusView.setText(statusNames[status]);
		if (status == 0) {
			buttonLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setTextColor(activity.getResources().getColor(
					R.color.color_global_colorwhite));
			primaryButton.setText(activity.getResources().getString(
					R.string.order_go_pay));
			// Mode 1 sends the tap to the detail screen rather than paying; other modes post the
			// pay request with payType at once.
			if(1==mode) {
				primaryButton.setBackgroundResource(R.drawable.button_round_selector);
				primaryButton.setOnClickListener(new OpenOrderDetailClickListener(this,item));
			}else{
				primaryButton.setBackgroundResource(R.drawable.button_noround_selector);
				// The pay type is passed as the third argument and sent in the pay request.
				primaryButton.setOnClickListener(new PayOrderClickListener(this,item,payType));
			}
		} else if(1==status||2==status) {
			// Statuses 1 and 2 have no buttons in mode 1.
			if(1==mode){
				buttonLayout.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				primaryButton.setVisibility(View.GONE);
			}
			else{
				buttonLayout.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				primaryButton.setVisibility(View.VISIBLE);
				layoutButtons(cancelButton, primaryButton);
				cancelButton.setTextColor(activity.getResources().getColor(
						R.color.color_global_colorblack9));
				cancelButton.setBackgroundResource(R.drawable.button_round_undertint_selector);
				primaryButton.setTextColor(activity.getResources().getColor(
						R.color.color_global_colorblack9));
				primaryButton.setBackgroundResource(R.drawable.button_round_undertint_selector);
				cancelButton.setText(activity.getResources().getString(
						R.string.order_canell));
				primaryButton.setText(activity.getResources().getString(
						R.string.str_name_change_time));
				cancelButton.setOnClickListener(new CancelOrderClickListener(this,item));
				primaryButton.setOnClickListener(new CallPhoneClickListener(this,item));

			}
		} else if (4 < status && status < 9) {
			// The row is shown first for statuses 5 to 8; the branch outside mode 1 hides it again
			// below.
			buttonLayout.setVisibility(View.VISIBLE);
			if(1==mode) {
				// For a commented order only the share button is shown.
				if (commented) {
					cancelButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setTextColor(activity.getResources().getColor(
							R.color.color_global_colorblack9));
					primaryButton.setBackgroundResource(R.drawable.button_round_undertint_selector);
					primaryButton.setText(R.string.str_name_share);
					primaryButton.setOnClickListener(new ShareOrderClickListener(this,item));
				} else {
					// When there is no comment, primary becomes evaluate and the cancel slot
					// becomes share.
					cancelButton.setVisibility(View.VISIBLE);
					primaryButton.setVisibility(View.VISIBLE);
					cancelButton.setTextColor(activity.getResources().getColor(
							R.color.color_global_colorblack9));
					cancelButton.setBackgroundResource(R.drawable.button_round_undertint_selector);
					primaryButton.setTextColor(activity.getResources().getColor(
							R.color.color_global_colorblack9));
					primaryButton.setBackgroundResource(R.drawable.button_round_undertint_selector);
					primaryButton.setText(activity.getResources().getString(R.string.order_go_evalute));
					cancelButton.setText(R.string.str_name_share);
					cancelButton.setOnClickListener(new ShareOrderAltClickListener(this,item));
					primaryButton.setOnClickListener(new EvaluateOrderClickListener(this,item));
				}
			}
			else{
				buttonLayout.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				primaryButton.setVisibility(View.GONE);
				primaryButton.setTextColor(activity.getResources().getColor(
						R.color.color_global_colorwhite));
				primaryButton.setBackgroundResource(R.drawable.button_noround_selector);
				primaryButton.setText(R.string.str_name_share);
				primaryButton.setOnClickListener(new ShareOrderDetailClickListener(this,item));
			}
		} else if (10 == status) {
			buttonLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setTextColor(activity.getResources().getColor(
					R.color.color_global_colorwhite));
			primaryButton.setBackgroundResource(R.drawable.button_round_selector);
			// Only mode 0 adds cancel here, and its listener is CancelUnbookedOrderClickListener,
			// not the one used for statuses 1 and 2.
			if(mode==0){
				cancelButton.setVisibility(View.VISIBLE);
				layoutButtons(cancelButton, primaryButton);
				cancelButton.setTextColor(activity.getResources().getColor(
						R.color.color_global_colorblack9));
				cancelButton.setBackgroundResource(R.drawable.button_round_undertint_selector);
				cancelButton.setText(activity.getResources().getString(R.string.order_canell));
				cancelButton.setOnClickListener(new CancelUnbookedOrderClickListener(this,item));
			}
			primaryButton.setText(R.string.str_name_reorder);
			primaryButton.setOnClickListener(new ReorderClickListener(this,item));
		} else {
			// Listeners from an earlier bind stay attached to the hidden buttons.
			cancelButton.setVisibility(View.GONE);
			primaryButton.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Width 0 with weight 1 lets the parent LinearLayout split the row evenly between the two
	 * buttons. Margins are 20dp on the outer sides and 10dp on the inner sides, leaving 20dp
	 * between them; the 35dp height replaces the WRAP_CONTENT given to the constructor. Each
	 * button gets its own params object because the margins differ.
	 */
	private void layoutButtons(TextView cancelButton, TextView primaryButton) {
		LinearLayout.LayoutParams lLayoutParames = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		lLayoutParames.weight = 1;
		lLayoutParames.height = DensityUtils.dip2px(activity, 35);
		lLayoutParames.setMargins(DensityUtils.dip2px(activity, 20), 0,
				DensityUtils.dip2px(activity, 10),0);
		cancelButton.setLayoutParams(lLayoutParames);
		LinearLayout.LayoutParams rLayoutParames = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		rLayoutParames.weight = 1;
		rLayoutParames.height = DensityUtils.dip2px(activity, 35);
		rLayoutParames.setMargins(DensityUtils.dip2px(activity, 10), 0,
				DensityUtils.dip2px(activity, 20), 0);
		primaryButton.setLayoutParams(rLayoutParames);
	}

	/**
	 * Opens the evaluation screen with the order id under "orderNo" and request code 102, so the
	 * host activity's onActivityResult gets the outcome under 102.
	 */
	void openEvaluate(OrderItemEntity orderItem) {
		MobclickAgent.onEvent(activity, "2026");
		Intent intent = new Intent(activity, BeautyEvaluteActivity.class);
		intent.putExtra("orderNo", orderItem.getOrderId());
		activity.startActivityForResult(intent, 102);
	}

	/**
	 * Builds and shows a confirm dialog for cancelling orderId; only the confirm button gets a
	 * listener here, and that listener receives the dialog so it can close it.
	 */
	void showCancelDialog(final String orderId,final int statusType) {
		// 取消订单
		final ConfirmDialog dialog = ConfirmDialog.create(activity);
		dialog.setContent(activity.getResources().getString(R.string.str_name_cancel_order_desc));
		dialog.setTitleText(activity.getResources().getString(R.string.order_canell));
		dialog.setConfirmText(activity.getResources().getString(R.string.initset_ensure))
		.setConfirmListener(new CancelOrderConfirmListener(this,statusType,orderId,dialog))
				.setCancelText(activity.getResources().getString(R.string.title_home_phone_canell))
				.show();
	}

	/**
	 * The response is routed back by URL in onRequestSuccess, so this path must match the string checked
	 * there.
	 */
	void updateOrderStatus(String type, String orderId) {
		// Each call makes its own ApiClient; the uid is read from the session, which needs a
		// signed-in user.
		ApiClient client = new ApiClient(activity);
		OrderUpdateRequestEntity orderUpdateRequestEntity = new OrderUpdateRequestEntity();
		orderUpdateRequestEntity.setUid(UserSessionManager.getInstance(
				activity.getApplicationContext()).getUser().getUid());
		orderUpdateRequestEntity.setType(type);
		orderUpdateRequestEntity.setOrderId(orderId);
		client.post("/api/order/status/update/", orderUpdateRequestEntity,
				BaseResponseEntity.class, this);
	}

	/**
	 * Posts a pay request with type sent as text (1 becomes "1"); later the pay type in the
	 * server's reply, not this one, picks the payment data.
	 */
	void payOrder(String orderId, int type) {
		ApiClient client = new ApiClient(activity);
		OrderPayRequestEntity orderPayRequestEntity = new OrderPayRequestEntity();
		orderPayRequestEntity.setUid(UserSessionManager.getInstance(
				activity.getApplicationContext()).getUser().getUid());
		orderPayRequestEntity.setOrderId(orderId);
		orderPayRequestEntity.setPayType(type + "");
		client.post("/api/order/pay/", orderPayRequestEntity,
				OrderPayResponseEntity.class, this);
	}

	/**
	 * Nothing to do at start: the listeners show the loading dialog themselves.
	 */
	@Override
	public void onStart(String url) {
	}

	/**
	 * A failed response shows its message for either URL. On success the status update branch
	 * notifies the listener, broadcasts "mrzj.action.order.option" and shows a toast, while the
	 * pay branch starts PayUtils, whose result goes to OrderPayResultCallback together with the
	 * same broadcast manager.
	 */
	@Override
	public void onRequestSuccess(String url, ApiRequest request) {
		if (request.responseEntity.isSuccess()) {
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
			if("/api/order/status/update/".equals(url)) {
				if(orderChangeListener!=null){
					orderChangeListener.onOrderChanged(orderItem);
				}
				if(localBroadcastManager!=null){
					localBroadcastManager.sendBroadcast(new Intent("mrzj.action.order.option"));
				}
				ToastUtils.showToast(activity, activity.getResources().getString(R.string.str_name_operate_success));
			}else if("/api/order/pay/".equals(url)) {
				// The cast holds because payOrder asked for OrderPayResponseEntity for this URL.
				OrderPayResponseEntity responseEntity = (OrderPayResponseEntity) request.responseEntity;
				if(responseEntity!=null&&responseEntity.getData()!=null){
					PayUtils payUtils = new PayUtils(activity, false);
					payUtils.setListener(new OrderPayResultCallback(this, localBroadcastManager));
					// Pay type 1 passes the WeChat payment data and 2 and 3 pass the general
					// payment data; any other value starts no payment and shows nothing.
					if (1 == responseEntity.getData().getPayType()) {
						payUtils.pay(responseEntity.getData().getWeChatPayment(), responseEntity.getData().getPayType());
					} else if (2 == responseEntity.getData().getPayType()) {
						payUtils.pay(responseEntity.getData().getPayment(), responseEntity.getData().getPayType());
					} else if (3 == responseEntity.getData().getPayType()) {
						payUtils.pay(responseEntity.getData().getPayment(), responseEntity.getData().getPayType());
					}
				}
			}
		} else {
			ToastUtils.showToast(activity, request.responseEntity.getMessage());
		}
	}

	/**
	 * Empty: a timeout shows no message here.
	 */
	@Override
	public void onRequestTimeout(String url, ApiRequest request) {
	}

	/**
	 * success is ignored, so the dialog closes the same way for either result.
	 */
	@Override
	public void onRequestFinish(boolean success, String url, ApiRequest request) {
		DialogUtils.dismissDialog(loadingDialog);
	}

	/**
	 * Empty: errors show no message here.
	 */
	@Override
	public void onRequestError(String url, ApiRequest request) {
	}

}
