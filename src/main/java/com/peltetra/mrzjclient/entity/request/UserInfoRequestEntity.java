/*
 * Request bean holding only a user ID, which the overridden uid accessors keep in this class's own
 * field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 用户信息请求实体
 */
public class UserInfoRequestEntity extends BaseRequestEntity {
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
