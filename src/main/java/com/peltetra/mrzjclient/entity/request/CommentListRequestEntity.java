/*
 * Pairs a uid with a page number; unlike the other paged requests here, page is an int and
 * defaults to 0.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 美容师评价列表请求实体
 */
public class CommentListRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private int page;//页码

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
