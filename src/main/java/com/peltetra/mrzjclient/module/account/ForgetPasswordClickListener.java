/*
 * Passes a click to ForgetPasswordActivity.onViewClick together with the clicked view; its
 * ButterKnife base class swallows repeat clicks that arrive before it re-arms itself.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPasswordClickListener extends DebouncingOnClickListener {
  final ForgetPasswordActivity$$ViewBinder binder;
  final ForgetPasswordActivity activity;

  ForgetPasswordClickListener(ForgetPasswordActivity$$ViewBinder binder, ForgetPasswordActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClick(view);
  }
}
