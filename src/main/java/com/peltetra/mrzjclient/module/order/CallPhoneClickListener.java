/*
 * On a click, logs Umeng event "2004" with the helper's activity as context, then opens CallDialog
 * with the order's getbMobile number.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import com.peltetra.mrzjclient.common.view.CallDialog;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.umeng.analytics.MobclickAgent;

class CallPhoneClickListener implements View.OnClickListener {

    /**
     * Both are fixed at construction, so each listener serves exactly one order.
     */
    final OrderOperationHelper parent;
    final OrderItemEntity orderItem;


	CallPhoneClickListener(OrderOperationHelper parent, OrderItemEntity orderItem) {
        this.parent = parent;
        this.orderItem = orderItem;
	}

	@Override
	public void onClick(View view) {
        // The event is logged before the dialog opens, and both calls use the same activity.
        MobclickAgent.onEvent(parent.activity, "2004");
        CallDialog.showCallDialog(parent.activity, orderItem.getbMobile());
    }
}
