package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer: the SDK can't be had here, so it only
 * records the application context that the place search stand-in then uses.
 */
public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
