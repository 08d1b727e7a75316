/*
 * Fallback confirm-button handler that ConfirmDialog installs when no confirm listener is set;
 * clicking it only dismisses the dialog.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;

/**
 * Confirm listener
 */
class DefaultConfirmListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    DefaultConfirmListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
