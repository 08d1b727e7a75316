/*
 * Forwards a debounced click from one balance-detail button to the activity's shared OnClick
 * handler, passing the tapped view through unchanged.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BalanceDetailWechatClickListener extends DebouncingOnClickListener {
    final BalanceDetailActivity$$ViewBinder binder;
    final BalanceDetailActivity activity;

    BalanceDetailWechatClickListener(BalanceDetailActivity$$ViewBinder viewBinder, BalanceDetailActivity balanceDetailActivity) {
        this.binder = viewBinder;
        this.activity = balanceDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // Repeated taps inside the debounce window are filtered out before this call.
        this.activity.OnClick(view);
    }
}
