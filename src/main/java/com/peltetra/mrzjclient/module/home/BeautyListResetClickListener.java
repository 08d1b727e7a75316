package com.peltetra.mrzjclient.module.home;

import android.view.View;

/**
 * Resets the fragment's filter before the dialog is closed.
 */
class BeautyListResetClickListener implements View.OnClickListener {
  final BeautyListFragment fragment;

  BeautyListResetClickListener(BeautyListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.reset();
	fragment.dialog.dismiss();
  }
}
