/*
 * Confirm button handler for the cancel dialog: it sends the status update for one order through
 * the helper, with statusType turned into text (3 becomes "3"), shows the helper's shared loading
 * dialog and closes the confirmation.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;

class CancelOrderConfirmListener implements View.OnClickListener {

    final OrderOperationHelper parent;
    final int statusType;
    final String orderId;
    final ConfirmDialog dialog;

    CancelOrderConfirmListener(OrderOperationHelper parent,int statusType,String orderId,ConfirmDialog dialog){
        this.parent = parent;
        this.statusType = statusType;
        this.orderId = orderId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The request starts before the loading dialog appears; onRequestFinish dismisses that
        // dialog.
        parent.updateOrderStatus(statusType + "", orderId);
        DialogUtils.showDialog(parent.loadingDialog);
        // The confirmation closes before the reply arrives; the helper's request callbacks report
        // the result.
        dialog.dismiss();
    }
}
