/*
 * Sends a debounced click on the balance screen to the activity's OnClick handler with the tapped
 * view.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyBalanceClickListener extends DebouncingOnClickListener {
    final MyBalanceActivity$$ViewBinder binder;
    final MyBalanceActivity activity;

    MyBalanceClickListener(MyBalanceActivity$$ViewBinder viewBinder, MyBalanceActivity myBalanceActivity) {
        this.binder = viewBinder;
        this.activity = myBalanceActivity;
    }

    @Override
    public void doClick(View view) {
        // Taps repeated inside the debounce window are dropped before reaching OnClick.
        this.activity.OnClick(view);
    }
}
