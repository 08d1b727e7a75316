/*
 * Builds and shows a call prompt anchored to the bottom of the screen. The dialog is as wide as
 * the screen; its call row dials the number through CallClickListener, and its cancel row closes
 * the dialog through CancelCallListener.
 */
package com.peltetra.mrzjclient.common.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ScreenUtils;

/**
 * 拨打电话dialog
 */
public class CallDialog {
    @SuppressLint("InflateParams")
    public static void showCallDialog(final Context context, final String phone) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        // The layout is inflated with a null parent, so its root layout params are dropped; the
        // width is set on the window below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_detail_order_bottom_button_call, null);

        RelativeLayout cancellRl = (RelativeLayout) view.findViewById(R.id.rl_phone_cancell);
        RelativeLayout callRl = (RelativeLayout) view.findViewById(R.id.rl_phone_call);
        callRl.setOnClickListener(new CallClickListener(phone, context, dialog));
        cancellRl.setOnClickListener(new CancelCallListener(dialog));
        dialog.setContentView(view);
        // These window changes come after setContentView and before show, so they apply to the
        // window that is shown: full screen width, bottom gravity and the dialogAnim animation.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        dialogWindow.setAttributes(params);
        dialog.show();
    }
}
