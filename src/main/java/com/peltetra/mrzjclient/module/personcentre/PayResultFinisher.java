/*
 * Closes the balance-detail screen after a successful payment, reporting RESULT_OK to its caller.
 * A failed payment leaves the screen open with no result set.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Activity;

import com.peltetra.mrzjclient.module.pay.PayUtils;

class PayResultFinisher implements PayUtils.PayCallback {
    final BalanceDetailActivity activity;

    PayResultFinisher(BalanceDetailActivity balanceDetailActivity) {
        this.activity = balanceDetailActivity;
    }

    @Override
    public void onResult(boolean isPaySuccess) {
        if (isPaySuccess) {
            // 余额页只在 RESULT_OK 时刷新
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
