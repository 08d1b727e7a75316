/*
 * Keeps a PhotoCarmeraView and implements its OnPhotoClickListener, declaring no methods.
 */
package com.peltetra.mrzjclient.common.view;

class CameraCallbackAdapter implements PhotoCarmeraView.OnPhotoClickListener {
    final PhotoCarmeraView camera;

    CameraCallbackAdapter(PhotoCarmeraView camera) {
        this.camera = camera;
    }
}
