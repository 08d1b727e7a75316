/*
 * Forwards a debounced click to BeautyListFragment.onClick, which tells the source apart by the
 * view passed in. Nothing here reads the stored binder.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeAddressRowClickListener extends DebouncingOnClickListener {
  final BeautyListFragment$$ViewBinder binder;
  final BeautyListFragment fragment;

  ChangeAddressRowClickListener(BeautyListFragment$$ViewBinder binder,
      BeautyListFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
