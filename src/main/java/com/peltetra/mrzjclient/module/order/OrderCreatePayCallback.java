/*
 * Payment result callback for the order creation screen: on success it shows the
 * str_name_order_wait_confirm string as a toast, while a failed payment gives no feedback from
 * this class.
 */
package com.peltetra.mrzjclient.module.order;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.module.pay.PayUtils;

class OrderCreatePayCallback implements PayUtils.PayCallback {
    final OrderCreateActivity activity;

    OrderCreatePayCallback(OrderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.str_name_order_wait_confirm));
        }
    }
}
