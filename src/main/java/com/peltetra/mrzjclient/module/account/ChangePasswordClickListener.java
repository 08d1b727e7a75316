/*
 * Forwards each click on a ChangetPasswordActivity view to ChangetPasswordActivity.onClick with
 * the clicked view; the ButterKnife base class drops rapid repeat clicks first.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePasswordClickListener extends DebouncingOnClickListener {
  final ChangetPasswordActivity$$ViewBinder binder;
  final ChangetPasswordActivity activity;

  ChangePasswordClickListener(ChangetPasswordActivity$$ViewBinder binder, ChangetPasswordActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
