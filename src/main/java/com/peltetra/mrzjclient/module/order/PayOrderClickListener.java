/*
 * Starts payment for one order when its pay button is tapped: it logs an analytics event, shows
 * the helper's loading dialog and calls payOrder, whose reply the helper's onRequestSuccess turns
 * into a PayUtils payment.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.umeng.analytics.MobclickAgent;

class PayOrderClickListener implements View.OnClickListener {

    final OrderOperationHelper parent;
    final OrderItemEntity orderItem;
    /**
     * The pay type given to bindItem; it is sent in the pay request.
     */
    final int payType;

    PayOrderClickListener(OrderOperationHelper parent, OrderItemEntity orderItem, int payType){
        this.parent = parent;
        this.orderItem = orderItem;
        this.payType = payType;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(parent.activity, "2024");
        // The dialog goes up before the request is posted, so it stays visible while the request
        // runs; onRequestFinish closes it.
        DialogUtils.showDialog(parent.loadingDialog);
        parent.payOrder(orderItem.getOrderId(), payType);
    }
}
