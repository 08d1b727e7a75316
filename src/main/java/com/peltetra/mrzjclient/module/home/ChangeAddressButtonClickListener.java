/*
 * Debouncing click listener from ButterKnife that forwards the click to
 * BeautyListFragment.onClick. Its base class filters rapid repeat clicks before doClick runs, and
 * the binder reference is held but not read.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeAddressButtonClickListener extends DebouncingOnClickListener {
  final BeautyListFragment$$ViewBinder binder;
  final BeautyListFragment fragment;

  ChangeAddressButtonClickListener(BeautyListFragment$$ViewBinder binder,
      BeautyListFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
