/*
 * Broadcast receiver for the "com.sys.camere" action. When the broadcast's request code matches
 * this camera's, it logs the camera's current photo and hands it to the camera's
 * photoCompleteCallback, if one is set.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltetra.mrzjclient.common.utils.Logger;

/**
 * Broadcast Receiver
 */
class CameraPhotoReceiver extends BroadcastReceiver {
    final PhotoCarmeraView camera;

    CameraPhotoReceiver(PhotoCarmeraView camera) {
        this.camera = camera;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("com.sys.camere".equals(action)) {
            // A missing requestCode extra reads as 0, so it matches only a camera whose
            // requestCode is 0; other cameras' broadcasts are ignored.
            int requestCode = intent.getIntExtra("requestCode", 0);
            if (requestCode == camera.requestCode) {
                Logger.getInstance().info("getCurrCameraPhoto: " + camera.getCurrCameraPhoto());

                if (camera.photoCompleteCallback != null) {
                    camera.photoCompleteCallback.onPhotoComplete(camera.getCurrCameraPhoto());
                }
            }
        }
    }
}
