package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer: the SDK can't be had here, and the place search
 * stand-in beside it needs no set-up, so there is nothing to initialize.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
