/*
 * Fallback cancel-button handler that ConfirmDialog installs when no cancel listener is set; it
 * only dismisses the dialog.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;

/**
 * Cancel listener
 */
class DefaultCancelListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    DefaultCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
