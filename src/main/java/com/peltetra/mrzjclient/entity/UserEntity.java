/*
 * Carries a user's profile, credentials and account figures as plain strings, with getters and
 * setters that do no validation or conversion. Balance and coupon count are strings, so any
 * arithmetic on them needs the caller to parse them first. Both url and avatar hold an avatar
 * address but are stored independently, so setting one leaves the other unchanged.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 用户信息实体
 */
public class UserEntity {
    private String name;//昵称
    private String url;//头像地址
    private String avatar;//头像地址
    private String phone;//手机号
    private String pwd;//密码(md5)
    /**
     * Stored exactly as given; nothing here checks or refreshes it, and it stays null until
     * setToken is called.
     */
    private String token;
    private String uid;//用户ID
    private String balance;//余额
    private String couponCount;//优惠券数量

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }
}
