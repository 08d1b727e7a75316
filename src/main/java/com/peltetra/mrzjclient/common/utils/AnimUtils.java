/*
 * Thin wrapper that inflates an animation resource through AnimationUtils for the given context,
 * with no caching or extra handling.
 */
package com.peltetra.mrzjclient.common.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 动画加载工具
 */
public class AnimUtils {

    public static Animation loadAnimation(Context context, int animRes) {
        return AnimationUtils.loadAnimation(context, animRes);
    }
}
