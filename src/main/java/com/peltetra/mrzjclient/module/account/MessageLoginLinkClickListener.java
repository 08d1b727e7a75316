/*
 * Delivers a click from a LoginActivity view to LoginActivity.onViewClick with that view; the
 * ButterKnife base class filters out rapid duplicate clicks.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageLoginLinkClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  MessageLoginLinkClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClick(view);
  }
}
