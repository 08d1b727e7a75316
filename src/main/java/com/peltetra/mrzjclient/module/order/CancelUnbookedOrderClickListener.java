package com.peltetra.mrzjclient.module.order;

import android.view.View;

import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.umeng.analytics.MobclickAgent;

/**
 * Logs an analytics event, then cancels the order with CANCEL_TYPE.
 */
class CancelUnbookedOrderClickListener implements View.OnClickListener {

    final OrderOperationHelper adapter;
    final OrderItemEntity orderItem;

    CancelUnbookedOrderClickListener(OrderOperationHelper adapter, OrderItemEntity orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.activity, "2022");
		// The helper decides what the cancel does; this only passes the id.
		adapter.showCancelDialog(orderItem.getOrderId(), OrderOperationHelper.CANCEL_TYPE);
    }
}
