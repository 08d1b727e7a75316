/*
 * Starts choosing an avatar from the album: it logs an analytics event, asks the activity to open
 * the picker, then closes the head dialog.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class MyInformationPhotoClickListener implements View.OnClickListener {
    final MyInformationActivity activity;

    MyInformationPhotoClickListener(MyInformationActivity myInformationActivity) {
        this.activity = myInformationActivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity.getApplicationContext(), "2045");
        this.activity.pickFromAlbum();
        // The dialog is dismissed only after pickFromAlbum returns, so that call runs with the
        // dialog still on screen.
        this.activity.headDialog.dismiss();
    }
}
