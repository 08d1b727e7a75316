/*
 * Receives the result of a payment that OrderOperationHelper.onRequestSuccess started through
 * PayUtils. On success it repeats what a status update does there: it tells the helper's change
 * listener about the helper's last bound order, sends the local "mrzj.action.order.option"
 * broadcast and shows a pay success toast. A failed payment is silent.
 */
package com.peltetra.mrzjclient.module.order;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.module.pay.PayUtils;

class OrderPayResultCallback implements PayUtils.PayCallback {

    final OrderOperationHelper parent;
    final LocalBroadcastManager broadcastManager;

    OrderPayResultCallback(OrderOperationHelper parent, LocalBroadcastManager broadcastManager){
        this.parent = parent;
        this.broadcastManager = broadcastManager;
    }

    @Override
    public void onResult(boolean isSuccess) {
        // The listener is called once, before the broadcast.
        if (isSuccess) {
            if (parent.orderChangeListener != null) {
                parent.orderChangeListener.onOrderChanged(parent.orderItem);
            }
            // The manager may arrive as null, and then only the listener and the toast run.
            if(null!=broadcastManager) {
                broadcastManager.sendBroadcast(new Intent("mrzj.action.order.option"));
            }
            ToastUtils.showToast(parent.activity, parent.activity.getResources().getString(R.string.str_name_pay_success));
        }
    }

}
