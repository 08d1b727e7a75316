/*
 * Converts density-independent units to whole pixels using the screen density; the three alias
 * methods all delegate to dp2px.
 */
package com.peltetra.mrzjclient.common.utils;

import android.content.Context;

/**
 * dp与px的换算，各处调用的名字不同，都是dp转px
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
