/*
 * Holds the title, image URL, content and share URL used for sharing, with getters that substitute
 * fixed defaults whenever the stored value is empty.
 */
package com.peltetra.mrzjclient.entity;

import android.text.TextUtils;

public class ShareParamsBean {

    /**
     * 空值时各字段返回默认的分享文案和链接
     */

    private String title;
    private String imageUrl;
    private String content;
    private String shareUrl;

    @Override
    public String toString() {
        // Prints the raw fields, not the getter results, so it may show null where the getter
        // would return a default.
        return "ShareParamsBean{" +
                "title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", content='" + content + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so setting "" gives the same default as
     * never setting; a string of spaces is not empty and is returned as is. Title and content fall
     * back to the same text.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "上门服务，就是美容总监" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * imageUrl and shareUrl fall back to the same fixed URL.
     */
    public String getImageUrl() {
        return TextUtils.isEmpty(imageUrl) ? "http://w.url.cn/s/AvXNLTh" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "上门服务，就是美容总监" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareUrl() {
        return TextUtils.isEmpty(shareUrl) ? "http://w.url.cn/s/AvXNLTh" : shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
