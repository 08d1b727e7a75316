/*
 * Shows a message through CustomToast and does nothing when the context is null; showToast and
 * showToastSafely behave the same.
 */
package com.peltetra.mrzjclient.common.utils;

import android.content.Context;

import com.peltetra.mrzjclient.common.view.CustomToast;

public class ToastUtils {

    public static void showToast(Context context, String message) {
        showToastSafely(context, message);
    }

    public static void showToastSafely(Context context, String message) {
        if (context != null) {
            CustomToast.showToast(context, message);
        }
    }
}
