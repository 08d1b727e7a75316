/*
 * Closes the information activity's head dialog without starting the camera or album, which the
 * other dialog buttons do before closing it.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MyInformationActivity activity;

    DialogDismissListener(MyInformationActivity myInformationActivity) {
        this.activity = myInformationActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.headDialog.dismiss();
    }
}
