/*
 * Debounced click handler that passes each accepted click on a bound view to
 * OrderCardDetailActivity.onClick, along with the clicked view.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCardDetailTapListener extends DebouncingOnClickListener {

    final OrderCardDetailActivity$$ViewBinder binder;
    final OrderCardDetailActivity activity;

    OrderCardDetailTapListener(OrderCardDetailActivity$$ViewBinder binder, OrderCardDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables
        // itself, so a fast double tap reaches onClick once.
        activity.onClick(v);
    }
}
