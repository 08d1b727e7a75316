package com.peltetra.mrzjclient.module.personcentre;

import com.peltetra.mrzjclient.module.pay.PayUtils;

/**
 * Payment callback that closes the balance detail screen only on success; a failed payment leaves
 * it open.
 */
class PayResultFinisher implements PayUtils.PayCallback {
    final BalanceDetailActivity activity;

    PayResultFinisher(BalanceDetailActivity balanceDetailActivity) {
        this.activity = balanceDetailActivity;
    }

    @Override
    public void onResult(boolean isPaySuccess) {
        if (isPaySuccess) {
            this.activity.finish();
        }
    }
}
