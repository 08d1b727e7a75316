/*
 * Debounced click handler that passes each accepted click on a bound view to
 * OrderCreateActivity.OnClick, along with the clicked view.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCreateClickListener extends DebouncingOnClickListener {

    final OrderCreateActivity$$ViewBinder binder;
    final OrderCreateActivity activity;

    OrderCreateClickListener(OrderCreateActivity$$ViewBinder binder, OrderCreateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The base class drops clicks that arrive before it re-enables itself, so a fast double
        // tap reaches OnClick once.
        activity.OnClick(v);
    }
}
