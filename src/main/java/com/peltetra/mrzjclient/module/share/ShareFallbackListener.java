/*
 * Receives the share-info response and opens ShareDialog with three columns. A successful response
 * with data shares its title, description, link and picture. A response marked failed, a missing
 * data object or a timeout shares with all four fields null instead. The dialog opens inside the
 * success or timeout callback, before onRequestFinish.
 */
package com.peltetra.mrzjclient.module.share;

import android.app.Activity;

import com.peltetra.mrzjclient.common.utils.request.ApiCallback;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.entity.ShareEntity;
import com.peltetra.mrzjclient.entity.ShareParamsBean;
import com.peltetra.mrzjclient.entity.response.ShareResponseEntity;

/**
 * 分享一个对象（type：2服务项目，3美容师，4订单）：按给出的内容打开分享框，空的内容用默认文案和链接；
 * 作为分享信息请求的回调时，取不到内容就以默认内容分享
 */
public class ShareFallbackListener implements ApiCallback {

    private Activity activity;

    public ShareFallbackListener(Activity activity, String type, String targetId) {
        this.activity = activity;
    }

    /**
     * Copies the four values into a new ShareParamsBean unchanged, nulls included.
     */
    public void share(String title, String text, String url, String imageUrl) {
        ShareParamsBean shareParams = new ShareParamsBean();
        shareParams.setTitle(title);
        shareParams.setContent(text);
        shareParams.setShareUrl(url);
        shareParams.setImageUrl(imageUrl);
        new ShareDialog(activity, shareParams).showWithColumns(3);
    }

    @Override
    public void onStart(String path) {
    }

    @Override
    public void onRequestFinish(boolean success, String path, ApiRequest request) {
    }

    @Override
    public void onRequestSuccess(String path, ApiRequest request) {
        // The cast matches the response class that ShareController asks ApiClient to parse.
        // getData is read before the success flag is checked, and either a false flag or null data
        // leads to the all-null share.
        ShareEntity share = ((ShareResponseEntity) request.responseEntity).getData();
        if (request.responseEntity.isSuccess() && share != null) {
            share(share.getTitle(), share.getDesc(), share.getShareUrl(), share.getPic());
        } else {
            share(null, null, null, null);
        }
    }

    @Override
    public void onRequestTimeout(String path, ApiRequest request) {
        // A timeout still opens the dialog, with empty parameters.
        share(null, null, null, null);
    }

    @Override
    public void onRequestError(String path, ApiRequest request) {
    }
}
