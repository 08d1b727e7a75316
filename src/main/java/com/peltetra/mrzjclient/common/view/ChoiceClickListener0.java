/*
 * Click handler for the first action-sheet choice: it reports index 0 to the given item listener
 * and then dismisses the dialog, so the callback runs while the dialog is still showing.
 */
package com.peltetra.mrzjclient.common.view;

import android.app.Dialog;
import android.view.View;

/**
 * Choice listener
 */
class ChoiceClickListener0 implements View.OnClickListener {
    final ActionSheet owner;
    final ActionSheet.OnActionSheetItemClickListener listener;
    final Dialog dialog;

    ChoiceClickListener0(ActionSheet owner, ActionSheet.OnActionSheetItemClickListener listener, Dialog dialog) {
        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.listener.onActionSheetItemClick(0);
        dialog.dismiss();
    }
}
