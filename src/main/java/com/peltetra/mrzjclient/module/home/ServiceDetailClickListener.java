/*
 * Click listener that forwards each click, after its ButterKnife debouncing base class has
 * filtered quick repeats, to ServiceDetailActivity.onClickView.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceDetailClickListener extends DebouncingOnClickListener {
  final ServiceDetailActivity$$ViewBinder binder;
  final ServiceDetailActivity activity;

  ServiceDetailClickListener(ServiceDetailActivity$$ViewBinder binder, ServiceDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickView(view);
  }
}
