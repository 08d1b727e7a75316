/*
 * On a click, logs Umeng event "2022" and asks OrderOperationHelper to show its cancel dialog for
 * this order.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.umeng.analytics.MobclickAgent;

class CancelUnbookedOrderClickListener implements View.OnClickListener {

    /**
     * Both are fixed at construction, so each listener serves exactly one order.
     */
    final OrderOperationHelper parent;
    final OrderItemEntity orderItem;

    CancelUnbookedOrderClickListener(OrderOperationHelper parent, OrderItemEntity orderItem) {
        this.parent = parent;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(parent.activity, "2022");
		// Only the order id and the CANCEL_TYPE constant reach the helper, not the whole order
		// item.
		parent.showCancelDialog(orderItem.getOrderId(), OrderOperationHelper.CANCEL_TYPE);
    }
}
