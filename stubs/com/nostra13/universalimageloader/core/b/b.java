package com.nostra13.universalimageloader.core.b;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Stand-in for the shrunk UIL name the app imports: the real UIL 1.9.5
 * {@link FadeInBitmapDisplayer}.
 */
public class b extends FadeInBitmapDisplayer {
    public b(int durationMillis) {
        super(durationMillis);
    }

    /** animate */
    public static void a(View imageView, int durationMillis) {
        animate(imageView, durationMillis);
    }
}
