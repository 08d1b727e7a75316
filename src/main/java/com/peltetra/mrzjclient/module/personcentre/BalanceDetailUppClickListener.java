/*
 * Forwards a debounced click from one balance-detail button to the activity's shared OnClick
 * handler, passing the tapped view through unchanged.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BalanceDetailUppClickListener extends DebouncingOnClickListener {
    final BalanceDetailActivity$$ViewBinder binder;
    final BalanceDetailActivity activity;

    BalanceDetailUppClickListener(BalanceDetailActivity$$ViewBinder viewBinder, BalanceDetailActivity balanceDetailActivity) {
        this.binder = viewBinder;
        this.activity = balanceDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // The same handler serves every button on the screen, so it must branch on the view it
        // receives.
        this.activity.OnClick(view);
    }
}
