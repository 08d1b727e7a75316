/*
 * One shape covers both changing and recovering a password. It therefore carries uid, old
 * password, phone and verification code alongside the new and confirmed passwords, and any field a
 * flow does not set stays null. This class never compares newPwd with confirmedPwd, so any such
 * check is up to the caller.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 修改密码、找回密码请求实体
 */
public class ModifyPasswordEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String oldPwd;//旧密码
    private String newPwd;//新密码
    private String confirmedPwd;//确认密码
    private String code;//验证码
    private String phone;//手机号

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getConfirmedPwd() {
        return confirmedPwd;
    }

    public void setConfirmedPwd(String confirmedPwd) {
        this.confirmedPwd = confirmedPwd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
