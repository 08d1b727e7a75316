package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;

/**
 * Confirm action for the delete address dialog: sends the delete request for the address id,
 * shows the loading dialog, and closes the confirm dialog.
 */
class AddressDetailClickListener implements View.OnClickListener {
    final AddressDetailActivity activity;
    final ConfirmDialog         dialog;

    AddressDetailClickListener(AddressDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The id is turned into a string by concatenation, so an id of 12 gives "12".
        activity.deleteAddress(activity.addressId + "");
        DialogUtils.showDialog(activity.loadingDialog);
        dialog.dismiss();
    }
}
