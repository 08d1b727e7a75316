/*
 * Carries a uid, page and sort type as strings for listing a beautician's service items; the uid
 * is held in this class's own overriding field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 美容师服务项目列表请求实体
 */
public class BeautyProLisReqEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String page;//页码
    private String type;//排序类型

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
