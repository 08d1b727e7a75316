/*
 * Handles a tap on an order's cancel button by logging an analytics event and asking the helper to
 * show its cancel confirmation dialog.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.umeng.analytics.MobclickAgent;

class CancelOrderClickListener implements View.OnClickListener {

    final OrderOperationHelper parent;
    final OrderItemEntity orderItem;

    CancelOrderClickListener(OrderOperationHelper parent,OrderItemEntity orderItem){
        this.parent = parent;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(parent.activity, "2022");
        // CANCEL_TYPE is 3, so confirming the dialog sends the status type as the text "3".
        parent.showCancelDialog(orderItem.getOrderId(),OrderOperationHelper.CANCEL_TYPE);
    }
}
