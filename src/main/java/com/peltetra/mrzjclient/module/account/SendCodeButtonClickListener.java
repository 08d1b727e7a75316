/*
 * Attached by SendMsgActivity$$ViewBinder to the send-code button, it forwards debounced clicks to
 * SendMsgActivity.onViewClick, which checks the phone number and starts the SMS request.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCodeButtonClickListener extends DebouncingOnClickListener {
  final SendMsgActivity$$ViewBinder binder;
  final SendMsgActivity activity;

  SendCodeButtonClickListener(SendMsgActivity$$ViewBinder binder, SendMsgActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClick(view);
  }
}
