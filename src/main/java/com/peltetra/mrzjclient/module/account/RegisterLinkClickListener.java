/*
 * Forwards a click on a LoginActivity view to LoginActivity.onViewClick with the clicked view,
 * after the base class has filtered rapid repeats.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterLinkClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  RegisterLinkClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClick(view);
  }
}
