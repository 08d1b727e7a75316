/*
 * Click handler that opens the phone dialer with the given number filled in, then dismisses the
 * dialog that holds the call button.
 */
package com.peltetra.mrzjclient.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallClickListener implements View.OnClickListener {
    final String phone;
    final Context context;
    final Dialog dialog;

    CallClickListener(String phone, Context context, Dialog dialog) {
        this.phone = phone;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the number and places no call. If starting the activity
        // throws, for example when no dialer app exists, the error is printed and the dialog stays
        // open because dismiss is skipped.
        try {
            Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            context.startActivity(mIntent);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
