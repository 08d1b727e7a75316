/*
 * Carries only a uid, held in this class's own field through overridden accessors.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 评价标签请求实体
 */
public class TagRequestEntity extends BaseRequestEntity {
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
