/*
 * Debounced click handler for the order creation screen; once ButterKnife's
 * DebouncingOnClickListener lets a tap through, doClick passes the view to that activity's OnClick
 * method, spelled as it stands.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCreatePayTypeClickListener extends DebouncingOnClickListener {
    final OrderCreateActivity$$ViewBinder binder;
    final OrderCreateActivity activity;

    OrderCreatePayTypeClickListener(OrderCreateActivity$$ViewBinder binder,
                                     OrderCreateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.OnClick(view);
    }
}
