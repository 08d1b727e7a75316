/*
 * Validates the code typed on the conversion screen. A blank code only shows a toast, while any
 * other code goes to the activity's request method, after which the loading dialog is shown.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.text.TextUtils;
import android.view.View;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;

class ConvertConfirmListener implements View.OnClickListener {
    final CovertActivity activity;

    ConvertConfirmListener(CovertActivity covertActivity) {
        this.activity = covertActivity;
    }

    @Override
    public void onClick(View view) {
        // Input is trimmed, so a code of only spaces counts as empty.
        String code = this.activity.edittextCovert.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.coupon_dialog_notnull));
            return;
        }
        // The request is started before the loading dialog is shown, the reverse of the order the
        // coupon confirm listener uses.
        this.activity.requestCovert(code);
        DialogUtils.showDialog(this.activity.loadingDialog);
    }
}
