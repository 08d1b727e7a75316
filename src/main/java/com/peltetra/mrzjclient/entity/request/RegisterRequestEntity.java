/*
 * Carries the sign-up data: phone, verification code, hashed password, nickname and device ID. It
 * declares no uid of its own, so the inherited base accessors store any uid in the base class
 * field. The nickname is named nickName here, while the user entity keeps it under name.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 注册请求实体
 */
public class RegisterRequestEntity extends BaseRequestEntity {
    private String phone;//手机号
    private String code;//验证码
    private String password;//密码(md5)
    private String nickName;//昵称
    private String uuid;//设备ID

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
