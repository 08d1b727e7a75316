package com.nostra13.universalimageloader.core.d;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Stand-in for the shrunk UIL name the app imports: UIL's SimpleImageLoadingListener, an
 * empty {@link a_2}.
 */
public class c implements a_2 {
    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
