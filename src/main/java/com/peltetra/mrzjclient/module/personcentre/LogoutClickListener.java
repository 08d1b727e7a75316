/*
 * Serves as the confirm action of the logout dialog built in SettingActivity.onClick. It records
 * an analytics event, logs the user out through the shared UserSessionManager, then finishes the
 * settings screen and closes the dialog. The analytics call and the session lookup both get the
 * application context rather than the activity.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final ConfirmDialog dialog;

    LogoutClickListener(SettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.getApplicationContext(), "2073");
        UserSessionManager userSessionManager = UserSessionManager.getInstance(
                activity.getApplicationContext());
        userSessionManager.logout();
        activity.finish();
        dialog.dismiss();
    }
}
