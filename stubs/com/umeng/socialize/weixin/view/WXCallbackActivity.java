package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.weixin.WeixinShare;

/**
 * Plain stand-in for the Umeng social SDK's WeChat callback screen, which can't be had here: no
 * share went through WeChat, so it tells the listener of the last share (see {@link WeixinShare})
 * that the share was not done, and finishes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXCallbackActivity", "WeChat share not done: no WeChat app in this build");
        WeixinShare.answer(false);
        finish();
    }
}
