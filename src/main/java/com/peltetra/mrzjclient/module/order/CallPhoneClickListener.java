package com.peltetra.mrzjclient.module.order;

import android.view.View;

import com.peltetra.mrzjclient.common.view.CallDialog;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.umeng.analytics.MobclickAgent;

/**
 * Logs an analytics event, then offers to call the order's mobile number.
 */
class CallPhoneClickListener implements View.OnClickListener {

    final OrderOperationHelper adapter;
    final OrderItemEntity orderItem;


	CallPhoneClickListener(OrderOperationHelper adapter, OrderItemEntity orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
	}

	@Override
	public void onClick(View view) {
        // The event is recorded before the dialog opens.
        MobclickAgent.onEvent(adapter.activity, "2004");
        CallDialog.showCallDialog(adapter.activity, orderItem.getbMobile());
    }
}
