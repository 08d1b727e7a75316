/*
 * Forwards the click without logging any analytics event, and passes the whole order item rather
 * than just its id.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import com.peltetra.mrzjclient.entity.OrderItemEntity;

/**
 * Hands the clicked order to the helper's openEvaluate.
 */
class EvaluateOrderClickListener implements View.OnClickListener {

    /**
     * Both are fixed at construction, so each listener serves exactly one order row.
     */
    final OrderOperationHelper parent;
    final OrderItemEntity orderItem;

    EvaluateOrderClickListener(OrderOperationHelper parent, OrderItemEntity orderItem) {
        this.parent = parent;
        this.orderItem = orderItem;
    }

    @Override
	public void onClick(View v) {
        parent.openEvaluate(orderItem);
	}
}
