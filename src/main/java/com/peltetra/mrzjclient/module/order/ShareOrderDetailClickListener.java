/*
 * On a click, logs Umeng event "2027" with the helper's activity and creates a ShareController for
 * type "4" and this order's id as a string.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.module.share.ShareController;
import com.umeng.analytics.MobclickAgent;

class ShareOrderDetailClickListener implements View.OnClickListener {

    final OrderOperationHelper parent;
    final OrderItemEntity orderItem;

    ShareOrderDetailClickListener(OrderOperationHelper parent, OrderItemEntity orderItem) {
        this.parent = parent;
        this.orderItem = orderItem;
    }

	@Override
	public void onClick(View v) {
        MobclickAgent.onEvent(parent.activity, "2027");
        // Appending "" turns the order id into a String whatever its type; the new controller is
        // not stored anywhere.
        new ShareController(parent.activity, "4", orderItem.getOrderId() + "");
    }
}
