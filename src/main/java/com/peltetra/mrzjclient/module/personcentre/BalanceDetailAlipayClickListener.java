/*
 * Forwards a debounced click from one balance-detail button to the activity's shared OnClick
 * handler, passing the tapped view through unchanged.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BalanceDetailAlipayClickListener extends DebouncingOnClickListener {
    final BalanceDetailActivity$$ViewBinder binder;
    final BalanceDetailActivity activity;

    BalanceDetailAlipayClickListener(BalanceDetailActivity$$ViewBinder viewBinder, BalanceDetailActivity balanceDetailActivity) {
        this.binder = viewBinder;
        this.activity = balanceDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls doClick only for clicks it lets through, so a burst of
        // fast taps reaches OnClick once.
        this.activity.OnClick(view);
    }
}
