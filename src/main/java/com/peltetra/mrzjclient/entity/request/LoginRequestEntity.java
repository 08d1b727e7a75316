/*
 * Carries a phone number, hashed password and device ID. It declares no uid, so getUid and setUid
 * are the inherited base accessors, which work on the base class field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 登录请求实体
 */
public class LoginRequestEntity extends BaseRequestEntity {
    private String phone;//手机号
    private String password;//密码(md5)
    private String uuid;//设备ID

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
