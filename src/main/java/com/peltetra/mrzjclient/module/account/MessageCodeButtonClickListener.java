/*
 * Sends a click from a MessageLoginActivity view to MessageLoginActivity.onViewClick along with
 * the view; repeat clicks arriving before the base class re-arms are ignored.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageCodeButtonClickListener extends DebouncingOnClickListener {
  final MessageLoginActivity$$ViewBinder binder;
  final MessageLoginActivity activity;

  MessageCodeButtonClickListener(MessageLoginActivity$$ViewBinder binder, MessageLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClick(view);
  }
}
