package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Stand-in for the shrunk UIL name the app imports: the real UIL 1.9.5 {@link ImageLoader}
 * under the short member names the app calls.
 */
public class d_2 extends ImageLoader {
    private static volatile d_2 instance;

    /** getInstance */
    public static d_2 a() {
        if (instance == null) {
            synchronized (d_2.class) {
                if (instance == null) {
                    instance = new d_2();
                }
            }
        }
        return instance;
    }

    /** init */
    public void a(e_2 configuration) {
        init(configuration.configuration);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView, c_2 options, final com.nostra13.universalimageloader.core.d.a_2 listener) {
        displayImage(uri, imageView, options.options, listener == null ? null : new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.a(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.a(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.a(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.b(imageUri, view);
            }
        });
    }

    /** clearMemoryCache */
    public void b() {
        clearMemoryCache();
    }

    /** clearDiskCache */
    public void c() {
        clearDiskCache();
    }
}
