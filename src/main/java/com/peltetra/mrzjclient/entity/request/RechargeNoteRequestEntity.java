/*
 * Carries the parameters of a recharge record query as Strings: the user ID and the page number.
 * setUid and getUid override the BaseRequestEntity accessors and keep the value in this class's
 * own field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 充值记录请求实体类
 */
public class RechargeNoteRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String page;//第几页（页码）

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public String getPage() {
        return page;
    }

    @Override
    public String toString() {
        return "RechargeNoteRequestEntity{" +
                "uid='" + uid + '\'' +
                ", page='" + page + '\'' +
                '}';
    }
}
