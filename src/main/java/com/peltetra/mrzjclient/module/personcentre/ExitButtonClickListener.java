/*
 * Forwards debounced clicks on the exit button, attached by SettingActivity$$ViewBinder, to
 * SettingActivity.onClick, which shows a confirm dialog whose confirm action is
 * LogoutClickListener.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitButtonClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder binder;
  final SettingActivity target;

  ExitButtonClickListener(SettingActivity$$ViewBinder binder, SettingActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClick(view);
  }
}
