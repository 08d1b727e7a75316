/*
 * Names one favourite target for a uid by a type string and a target ID; the same shape serves
 * both adding and removing a favourite.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 收藏/取消收藏请求实体
 */
public class FavoriteAddRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    /**
     * Held as a string, so type 2 is sent as "2".
     */
    private String type;//1美容师，2服务项目
    private String targetId;//收藏对象ID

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
