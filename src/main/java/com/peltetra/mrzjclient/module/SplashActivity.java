/*
 * Shows the splash layout and posts a countdown task to run one second after creation. jumpToMain
 * then opens the welcome pages when the saved version code differs from the installed one, and the
 * main screen otherwise.
 */
package com.peltetra.mrzjclient.module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DeviceInfoUtils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.module.welcome.WelcomeActivity;

/**
 * 启动页：倒计时3秒后进入引导页（首次启动或升级后）或主界面
 */
public class SplashActivity extends BaseActivity {
    int countdown = 0;
    boolean jumped = false;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        setPageName("1000");
        setContentView(R.layout.activity_splash);
        handler.postDelayed(new SplashCountdownTask(this), 1000);
    }

    void jumpToMain() {
        jumped = true;
        // The saved code defaults to 0 when nothing is stored, so a fresh install goes to
        // WelcomeActivity whenever the installed version code is not 0.
        int savedVersion = (Integer) PrefsUtils.getValue(this, "apkVersionCode", 0);
        if (savedVersion != DeviceInfoUtils.getVersionCode(getApplicationContext())) {
            startActivity(new Intent(this, WelcomeActivity.class));
        } else {
            startActivity(new Intent(this, MrzjMainActivity.class));
        }
        handler.postDelayed(new SplashFinishTask(this), 500);
    }
}
