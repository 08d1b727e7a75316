/*
 * Names what to share for a uid by a type string and the target's ID; type 3 is passed as the
 * string "3", and nothing checks that the value is in range.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 分享信息请求实体
 */
public class ShareRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String type;//2服务项目，3美容师，4订单
    private String targetId;//分享对象ID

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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
