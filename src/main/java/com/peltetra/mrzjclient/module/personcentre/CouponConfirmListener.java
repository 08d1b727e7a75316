/*
 * Confirms a coupon code typed into a confirm dialog. Blank input is rejected with a toast and the
 * dialog stays open. Otherwise the loading dialog is shown, the code is redeemed and the input
 * dialog closes.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;

class CouponConfirmListener implements View.OnClickListener {
    final CouponActivity activity;
    final EditText input;
    final ConfirmDialog dialog;

    CouponConfirmListener(CouponActivity couponActivity, EditText editText, ConfirmDialog confirmDialog) {
        this.activity = couponActivity;
        this.input = editText;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed, so whitespace-only input counts as empty.
        String code = this.input.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.coupon_dialog_notnull));
            return;
        }
        // Loading is shown before the redeem call, and the confirm dialog is dismissed only after
        // that call returns.
        DialogUtils.showDialog(this.activity.loadingDialog);
        this.activity.redeemCoupon(code);
        this.dialog.dismiss();
    }
}
