/*
 * Passes each accepted tap on its view to the order detail activity's onClick, after
 * DebouncingOnClickListener from ButterKnife has dropped rapid repeats.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceItemClickListener extends DebouncingOnClickListener {
    final OrderDetialActivity$$ViewBinder binder;
    final OrderDetialActivity activity;

    ServiceItemClickListener(OrderDetialActivity$$ViewBinder binder,
                                     OrderDetialActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.onClick(view);
    }
}
