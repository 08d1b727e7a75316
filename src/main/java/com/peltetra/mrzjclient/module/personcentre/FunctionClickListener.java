/*
 * Forwards debounced clicks on the function row, attached by SettingActivity$$ViewBinder, to
 * SettingActivity.onClick, which records an analytics event and opens FunctionActivity.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FunctionClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder binder;
  final SettingActivity target;

  FunctionClickListener(SettingActivity$$ViewBinder binder, SettingActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClick(view);
  }
}
