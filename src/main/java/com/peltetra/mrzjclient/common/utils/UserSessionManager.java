/*
 * Keeps the signed-in user's profile and session values in preferences through PrefsUtils, using
 * one shared instance bound to the application context. saveUser writes only non-empty fields, and
 * getUser reads every key back with empty-string defaults. isLoggedIn treats a non-empty uid as
 * signed in. logout removes the keys, writes a fixed token, clears the JPush alias and sends an
 * exit broadcast within the app.
 */
package com.peltetra.mrzjclient.common.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.peltetra.mrzjclient.entity.UserEntity;

public class UserSessionManager {
    private static UserSessionManager instance = null;
    private static Context appContext = null;

    public static UserSessionManager getInstance(Context context) {
        // Every call rebinds appContext to the application context; the instance methods read it,
        // so getInstance must run before any of them.
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new UserSessionManager();
        }
        return instance;
    }

    /**
     * 保存用户资料
     */
    public boolean saveUser(UserEntity user) {
        if (user != null) {
            // Empty or null fields are skipped, so a partial entity keeps the earlier stored
            // values instead of clearing them.
            if (!TextUtils.isEmpty(user.getName()))
                PrefsUtils.putValue(appContext, "nickname", user.getName());
            if (!TextUtils.isEmpty(user.getUrl()))
                PrefsUtils.putValue(appContext, "headPicUrl", user.getUrl());
            // The avatar is written after the url to the same headPicUrl key, so when both are set
            // the avatar wins.
            if (!TextUtils.isEmpty(user.getAvatar()))
                PrefsUtils.putValue(appContext, "headPicUrl", user.getAvatar());
            if (!TextUtils.isEmpty(user.getPhone()))
                PrefsUtils.putValue(appContext, "username", user.getPhone());
            // The password is not kept in the preferences; one kept there before is removed.
            if (!TextUtils.isEmpty(user.getPwd()))
                PrefsUtils.removeValue(appContext, "password");
            if (!TextUtils.isEmpty(user.getToken()))
                PrefsUtils.putValue(appContext, "token", user.getToken());
            if (!TextUtils.isEmpty(user.getUid()))
                PrefsUtils.putValue(appContext, "uid", user.getUid());
            if (!TextUtils.isEmpty(user.getBalance()))
                PrefsUtils.putValue(appContext, "balance", user.getBalance());
            if (!TextUtils.isEmpty(user.getCouponCount()))
                PrefsUtils.putValue(appContext, "couponCount", user.getCouponCount());
            return true;
        }
        return false;
    }

    /**
     * 从preference中将用户信息读取出来
     */
    public UserEntity getUser() {
        UserEntity userEntity = new UserEntity();
        userEntity.setName((String) PrefsUtils.getValue(appContext, "nickname", ""));
        userEntity.setUrl((String) PrefsUtils.getValue(appContext, "headPicUrl", ""));
        // Url and avatar both come from headPicUrl, so they always match after a read.
        userEntity.setAvatar((String) PrefsUtils.getValue(appContext, "headPicUrl", ""));
        userEntity.setToken((String) PrefsUtils.getValue(appContext, "token", ""));
        userEntity.setPhone((String) PrefsUtils.getValue(appContext, "username", ""));
        // saveUser never writes password, so this returns a stored value only if one is present,
        // and the empty string otherwise.
        userEntity.setPwd((String) PrefsUtils.getValue(appContext, "password", ""));
        userEntity.setUid((String) PrefsUtils.getValue(appContext, "uid", ""));
        userEntity.setBalance((String) PrefsUtils.getValue(appContext, "balance", ""));
        userEntity.setCouponCount((String) PrefsUtils.getValue(appContext, "couponCount", ""));
        return userEntity;
    }

    public void logout() {
        // The token is removed among these keys and then written again further down, so after
        // logout the key holds that fixed value rather than being absent.
        PrefsUtils.removeValue(appContext, "nickname");
        PrefsUtils.removeValue(appContext, "headPicUrl");
        PrefsUtils.removeValue(appContext, "username");
        PrefsUtils.removeValue(appContext, "password");
        PrefsUtils.removeValue(appContext, "token");
        PrefsUtils.removeValue(appContext, "uid");
        PrefsUtils.removeValue(appContext, "balance");

        //地址
        PrefsUtils.removeValue(appContext, "adressid");
        PrefsUtils.removeValue(appContext, "addcontact");
        PrefsUtils.removeValue(appContext, "address");
        PrefsUtils.removeValue(appContext, "addphone");
        PrefsUtils.removeValue(appContext, "couponCount");
            // 令token置为过期
        PrefsUtils.putValue(appContext, "token", "6qvlkh6khz");
        // An empty alias unbinds the device's push alias.
        JPushInterface.setAlias(appContext, "", null);
        // Only receivers registered with LocalBroadcastManager for com.action.user.exit get this,
        // and only within the same process.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("com.action.user.exit"));
    }

    public boolean isLoggedIn() {
        UserEntity user = getUser();
        // Only uid decides the result. After logout, uid is removed, so this returns false even
        // though a token value remains.
        return !TextUtils.isEmpty(user.getUid());
    }
}
