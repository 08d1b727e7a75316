/*
 * Forwards a click, after ButterKnife's debouncing base class has filtered quick repeats, to
 * CityActivity.onViewClick, which receives the clicked view.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CityActivityClickListener extends DebouncingOnClickListener {
  final CityActivity$$ViewBinder binder;
  final CityActivity activity;

  CityActivityClickListener(CityActivity$$ViewBinder binder, CityActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClick(view);
  }
}
