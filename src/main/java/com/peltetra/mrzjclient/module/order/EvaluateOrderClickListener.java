package com.peltetra.mrzjclient.module.order;

import android.view.View;

import com.peltetra.mrzjclient.entity.OrderItemEntity;

/**
 * Hands the clicked order to the helper's openEvaluate.
 */
class EvaluateOrderClickListener implements View.OnClickListener {

    final OrderOperationHelper adapter;
    final OrderItemEntity orderItem;

    EvaluateOrderClickListener(OrderOperationHelper adapter, OrderItemEntity orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
	public void onClick(View v) {
        adapter.openEvaluate(orderItem);
	}
}
