/*
 * Keeps one process-wide instance that remembers where to go after signing in. init stores the
 * caller, a login intent and an optional next intent. launch opens the login page. onLoginSuccess
 * registers a push alias, sends a local broadcast, opens the next page and then drops the
 * instance. A later getInstance therefore starts empty.
 */
package com.peltetra.mrzjclient.module.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.peltetra.mrzjclient.entity.UserEntity;

import java.util.Set;

/**
 * Desc：登录跳转页面管理
 */
public class PostLoginNavigator implements TagAliasCallback {

    /**
     * Created lazily by the synchronized getInstance. reset sets it back to null, so the next
     * getInstance builds a fresh object that has not been initialised.
     */
    private static PostLoginNavigator instance;
    private Activity activity;
    private Intent loginIntent;
    private Intent nextIntent;
    /**
     * A value of -1 starts nextIntent with startActivity; any other value goes to
     * startActivityForResult. The shorter init overloads pass 0.
     */
    private int requestCode = -1;

    private PostLoginNavigator() {
    }

    public static synchronized PostLoginNavigator getInstance() {
        if (instance == null) {
            instance = new PostLoginNavigator();
        }
        return instance;
    }

    /**
     * A null loginIntent is replaced by one for LoginActivity carrying the type extra; a supplied
     * intent is used as is and type is ignored. Returns the static instance so calls can chain.
     */
    public PostLoginNavigator init(Activity activity, Intent loginIntent, Intent nextIntent, int requestCode, int type) {
        if (activity == null) {
            throw new IllegalArgumentException("activity can not null");
        }
        if (loginIntent == null) {
            this.loginIntent = new Intent(activity, LoginActivity.class);
            this.loginIntent.putExtra("type", type);
        } else {
            this.loginIntent = loginIntent;
        }
        this.activity = activity;
        this.nextIntent = nextIntent;
        this.requestCode = requestCode;
        return instance;
    }


    public PostLoginNavigator init(Activity activity, Intent nextIntent, int requestCode) {
        return init(activity, null, nextIntent, requestCode, 0);
    }

    public PostLoginNavigator init(Activity activity, Intent nextIntent) {
        return init(activity, null, nextIntent, 0, 0);
    }

    public PostLoginNavigator init(Activity activity) {
        return init(activity, null, null, 0, 0);
    }

    /**
     * Needs a prior init on this instance, because activity and loginIntent start out null.
     */
    public void launch() {
        activity.startActivity(loginIntent);
    }

    public void onLoginSuccess(UserEntity userEntity) {
        if (activity != null) {
            // The alias and the broadcast happen only for a user with a non-empty uid; nextIntent
            // is opened either way.
            if (userEntity != null && !TextUtils.isEmpty(userEntity.getUid())) {
                JPushInterface.setAlias(activity, userEntity.getUid(), this);
                LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("mrzj.action.order.option"));
            }
            if (nextIntent != null) {
                if (requestCode == -1) {
                    activity.startActivity(nextIntent);
                } else {
                    activity.startActivityForResult(nextIntent, requestCode);
                }
            }
        }
        // Also runs when activity is null, so a success reported without init only clears the
        // singleton.
        reset();
    }

    public static void reset() {
        instance = null;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {

    }
}
