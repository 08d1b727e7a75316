package com.peltetra.mrzjclient.module.home;

import android.view.View;

/**
 * "去设置": opens the address manager, then closes the dialog.
 */
class SetAddressNowClickListener implements View.OnClickListener {
  final BeautyListFragment fragment;

  SetAddressNowClickListener(BeautyListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    // Opposite order to the later button: the manager opens first, then the dialog closes.
    fragment.openAddressManager();
	fragment.confirmDialog.dismiss();
  }
}
