package com.umeng.socialize.weixin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Plain stand-in for Umeng social's WeChat sharing (to friends or to moments), which can't be had
 * here. There is no WeChat app in this build, so no share is ever done: WeChat's answer comes back
 * as it does on a phone, by starting the app's <package>.wxapi.WXEntryActivity (Umeng's
 * {@link com.umeng.socialize.weixin.view.WXCallbackActivity}), which tells the share's listener
 * that the share was not done.
 */
public class WeixinShare {

    /** The answer to one share: done or not. */
    public interface ShareResultListener {
        void onShareResult(boolean done);
    }

    private static ShareResultListener pending;

    public static synchronized void share(Activity activity, boolean moments, String title, String text,
                                          String url, String imageUrl, ShareResultListener listener) {
        Log.i("WeixinShare", "share to " + (moments ? "moments" : "friends") + ": " + title + " / " + text
                + " / " + url + " / " + imageUrl + " - no WeChat app, not done");
        pending = listener;
        Intent intent = new Intent();
        intent.setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity");
        activity.startActivity(intent);
    }

    /** WeChat's answer, handed on by the callback screen to the listener of the last share. */
    public static synchronized void answer(boolean done) {
        ShareResultListener listener = pending;
        pending = null;
        if (listener != null) {
            listener.onShareResult(done);
        }
    }
}
