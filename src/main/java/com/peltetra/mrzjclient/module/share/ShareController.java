/*
 * Starts sharing an object as soon as it is constructed, with no other methods to call. It sends a
 * GET for the share info of the given type and target, together with the logged-in user's uid.
 * ShareFallbackListener receives the answer and opens the share dialog.
 */
package com.peltetra.mrzjclient.module.share;

import android.app.Activity;

import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.entity.request.ShareRequestEntity;
import com.peltetra.mrzjclient.entity.response.ShareResponseEntity;

/**
 * 分享一个对象（如订单，type 4）：先向服务器取它的分享内容，再打开分享框
 */
public class ShareController {

    public ShareController(Activity activity, String type, String targetId) {
        ShareRequestEntity entity = new ShareRequestEntity();
        entity.setUid(UserSessionManager.getInstance(activity.getApplicationContext()).getUser().getUid());
        entity.setType(type);
        entity.setTargetId(targetId);
        new ApiClient(activity).get("/api/static/share/info", entity, ShareResponseEntity.class,
                new ShareFallbackListener(activity, type, targetId));
    }
}
