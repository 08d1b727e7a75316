/*
 * Request bean for editing a user's profile: the user ID plus the new avatar address and nickname.
 * The uid getter and setter override the base class and keep the value in this class's own field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 修改用户资料请求实体
 */
public class UserUpdateRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String avatar;//头像地址
    private String nickName;//昵称

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
