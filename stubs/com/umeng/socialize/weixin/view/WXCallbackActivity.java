package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Plain stand-in for the Umeng social SDK's WeChat callback screen, which can't be had here: no
 * share went through WeChat, so it logs that and finishes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXCallbackActivity", "WeChat share not done: no WeChat app in this build");
        finish();
    }
}
