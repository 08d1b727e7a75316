/*
 * Asks for one page of a user's orders, filtered by a type string; this class does not restrict
 * the type values, so the caller must supply a code the server accepts.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 订单列表请求实体
 */
public class OrderListRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String type;//订单类型
    private String page;//页码

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
