/*
 * Toast that shows its message in the toast_basetoast layout, centred on screen. makeCustomToast
 * builds a new toast, and setText updates the message view in place. showToast reuses one static
 * toast, so repeated calls replace its text instead of stacking up new toasts.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peltetra.mrzjclient.R;

/**
 * 自定义Toast
 */
public class CustomToast extends Toast {
    private static CustomToast current;

    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast makeCustomToast(Context context, CharSequence msg, int duration) {
        CustomToast result = new CustomToast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View baseToastView = inflate.inflate(R.layout.toast_basetoast, null);
        TextView tv = (TextView) baseToastView.findViewById(R.id.tips_msg);
        tv.setText(msg);

        result.setView(baseToastView);
        result.setGravity(Gravity.CENTER, 0, 0);
        result.setDuration(duration);

        return result;
    }

    @Override
    public void setText(CharSequence s) {
        // Only a toast whose view contains the tips_msg TextView can change its text; without a
        // view, or without that TextView, this throws.
        if (this.getView() == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        TextView tv = (TextView) this.getView().findViewById(R.id.tips_msg);
        if (tv == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }

        tv.setText(s);
    }

    public static void showToast(Context context, String string) {
        // The first call creates the shared toast from the context it is given; later calls reuse
        // that toast, cancelling it first only below API 14. The toast is shown and then given the
        // new text.
        if (current != null) {
            if (Build.VERSION.SDK_INT < 14) {
                current.cancel();
            }
        } else {
            current = makeCustomToast(context, string, Toast.LENGTH_SHORT);
        }
        current.show();
        current.setText(string);
    }
}
