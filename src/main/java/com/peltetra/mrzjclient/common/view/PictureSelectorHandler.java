/*
 * Handler for the picture selector: any message, whatever its what value, dismisses the loading
 * dialog, refreshes the image grid and then calls showFolderPopup, in that order.
 */
package com.peltetra.mrzjclient.common.view;

import android.os.Handler;
import android.os.Message;

import com.peltetra.mrzjclient.common.utils.DialogUtils;

class PictureSelectorHandler extends Handler {
    final PictureSelectorView pictureSelector;

    PictureSelectorHandler(PictureSelectorView pictureSelector) {
        this.pictureSelector = pictureSelector;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(pictureSelector.loadingDialog);
        pictureSelector.refreshImageGrid();
        pictureSelector.showFolderPopup();
    }
}
