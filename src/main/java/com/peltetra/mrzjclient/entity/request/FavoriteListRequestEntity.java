/*
 * Pairs a uid with a page string; both stay null until set, and the uid lives in this class's
 * overriding field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 收藏列表请求实体
 */
public class FavoriteListRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String page;//页码

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
