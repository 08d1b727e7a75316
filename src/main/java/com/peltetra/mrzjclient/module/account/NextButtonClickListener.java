/*
 * Forwards a click to SendMsgActivity.onViewClick through the butterknife debouncing base class,
 * which drops taps that follow too closely on an earlier one.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextButtonClickListener extends DebouncingOnClickListener {
  final SendMsgActivity$$ViewBinder binder;

  final SendMsgActivity activity;

  NextButtonClickListener(SendMsgActivity$$ViewBinder binder, SendMsgActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
