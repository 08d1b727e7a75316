package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Starts camera capture for the avatar, logs event 2046 and closes the head dialog.
 */
class MyInformationCameraClickListener implements View.OnClickListener {
    final MyInformationActivity activity;

    MyInformationCameraClickListener(MyInformationActivity myInformationActivity) {
        this.activity = myInformationActivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity.getApplicationContext(), "2046");
        this.activity.takePhoto();
        // The dialog is closed only after takePhoto returns.
        this.activity.headDialog.dismiss();
    }
}
