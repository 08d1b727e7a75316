package com.peltetra.mrzjclient.module.home;

import android.view.View;

/**
 * "暂不设置": closes the dialog, then opens the detail of the beautician captured when the listener was created.
 */
class SetAddressLaterClickListener implements View.OnClickListener {
  final BeautyListFragment fragment;
  final String bid;

  SetAddressLaterClickListener(BeautyListFragment fragment, String bid) {
    this.fragment = fragment;
    this.bid = bid;
  }

  @Override public void onClick(View view) {
    // Dismisses first, so the dialog is gone before the detail opens; confirmDialog must be
    // non-null here.
    fragment.confirmDialog.dismiss();
	fragment.openBeautyDetail(bid);
  }
}
