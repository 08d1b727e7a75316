/*
 * Supplies a default uid field and accessors for subclasses that do not declare their own uid.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 请求实体的基类。请求只发送运行时类自己声明的字段，子类需要发送uid时自己声明uid并覆写get/set
 */
public class BaseRequestEntity {
    private String uid;//用户ID

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
