/*
 * Carries a phone number and a code type string; since no uid is declared, the uid accessors fall
 * through to the base class field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 发送短信验证码请求实体
 */
public class SendMsgRequestEntity extends BaseRequestEntity {
    private String phone;//手机号
    private String type;//验证码类型

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
