/*
 * Opens the order detail screen for one order, passing its order id under the extra key "orderNo";
 * the helper's activity is both the intent's context and the launcher.
 */
package com.peltetra.mrzjclient.module.order;

import android.content.Intent;
import android.view.View;

import com.peltetra.mrzjclient.entity.OrderItemEntity;

class OpenOrderDetailClickListener implements View.OnClickListener {

    final OrderOperationHelper parent;
    final OrderItemEntity orderItem;

    OpenOrderDetailClickListener(OrderOperationHelper parent, OrderItemEntity orderItem){
        this.parent = parent;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.activity,OrderDetialActivity.class);
        intent.putExtra("orderNo",orderItem.getOrderId());
        parent.activity.startActivity(intent);
    }
}
