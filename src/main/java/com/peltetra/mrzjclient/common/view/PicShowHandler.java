/*
 * Handler that refreshes the picture grid: a message whose what is 1 makes the PicShowView's
 * adapter reload its data, while messages with any other code change nothing here.
 */
package com.peltetra.mrzjclient.common.view;

import android.os.Handler;
import android.os.Message;

class PicShowHandler extends Handler {
    final PicShowView.PicAdapter adapterHolder;

    PicShowHandler(PicShowView.PicAdapter adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.adapterHolder.picShowView.adapter.notifyDataSetChanged();
                break;
        }

        super.handleMessage(msg);
    }
}
