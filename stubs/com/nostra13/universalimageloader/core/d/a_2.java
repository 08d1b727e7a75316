package com.nostra13.universalimageloader.core.d;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Stand-in for the shrunk UIL name the app imports: UIL's ImageLoadingListener under short
 * names; {@code com.nostra13.universalimageloader.core.d_2} hands its calls on from the real
 * UIL 1.9.5 listener.
 */
public interface a_2 {
    /** onLoadingStarted */
    void a(String imageUri, View view);

    /** onLoadingFailed */
    void a(String imageUri, View view, FailReason failReason);

    /** onLoadingComplete */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** onLoadingCancelled */
    void b(String imageUri, View view);
}
