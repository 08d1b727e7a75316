/*
 * One invite record: the friend's nickname, phone number and a status line, all strings stored as
 * given.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 邀请记录
 */
public class ShareListInfoEntity {
    private String nickname;//好友昵称
    /**
     * Held as a String, so leading zeros and any formatting survive.
     */
    private String mobile;//好友手机号
    private String desc;//状态说明

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
