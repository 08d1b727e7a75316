/*
 * Attached by RegisterActivity$$ViewBinder to the bt_init_ensure button, it forwards each
 * debounced click to RegisterActivity.onViewClick, which validates and submits the form.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;
  final RegisterActivity activity;

  RegisterClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClick(view);
  }
}
