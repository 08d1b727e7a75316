package com.peltetra.mrzjclient.entity;

import java.io.Serializable;

/**
 * 首页活动（轮播图）
 */
public class ActivityEntity implements Serializable {
    private String imgUrl;//图片地址
    private String pageUrl;//活动页面地址
    private String title;//标题

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
