/*
 * Click handler for the call dialog's cancel row; it only dismisses the dialog and places no call.
 */
package com.peltetra.mrzjclient.common.view;

import android.app.Dialog;
import android.view.View;

/**
 * 取消拨打电话
 */
final class CancelCallListener implements View.OnClickListener {
    final Dialog dialog;

    CancelCallListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
