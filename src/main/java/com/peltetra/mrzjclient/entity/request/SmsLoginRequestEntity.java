/*
 * Carries a phone number, verification code and source string for code-based login. Unlike the
 * password login request, it has no password or device ID field, and it inherits the base uid
 * accessors.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 短信验证码登录请求实体
 */
public class SmsLoginRequestEntity extends BaseRequestEntity {
    private String phone;//手机号
    private String code;//验证码
    private String source;//来源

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
