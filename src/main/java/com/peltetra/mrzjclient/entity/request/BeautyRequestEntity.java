/*
 * Carries only a uid, stored in its own field through overridden accessors rather than in the base
 * class field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 美容师详情请求实体
 */
public class BeautyRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }
}
