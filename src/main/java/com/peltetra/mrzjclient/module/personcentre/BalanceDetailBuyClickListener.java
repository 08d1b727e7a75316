/*
 * Forwards a debounced click from one balance-detail button to the activity's shared OnClick
 * handler, passing the tapped view through unchanged.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BalanceDetailBuyClickListener extends DebouncingOnClickListener {
    final BalanceDetailActivity$$ViewBinder binder;
    final BalanceDetailActivity activity;

    BalanceDetailBuyClickListener(BalanceDetailActivity$$ViewBinder viewBinder, BalanceDetailActivity balanceDetailActivity) {
        this.binder = viewBinder;
        this.activity = balanceDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // Taps that arrive inside the debounce window are dropped by the base class and never
        // reach OnClick.
        this.activity.OnClick(view);
    }
}
