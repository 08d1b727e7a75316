/*
 * Confirm handler for the activity's city change dialog: it opens the address manager and then
 * dismisses that dialog.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

class CityMismatchDialogListener implements View.OnClickListener {
    final OrderCreateActivity activity;

    CityMismatchDialogListener(OrderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAddressManager();
        activity.cityChangeDialog.dismiss();
    }
}
