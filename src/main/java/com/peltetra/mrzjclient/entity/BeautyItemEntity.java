/*
 * Describes one beautician row in a list: identity, avatar, short bio, three scores, and flags for
 * full booking and grouping, filled through setters and read back through getters.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 美容师列表项
 */
public class BeautyItemEntity {
    private String bid;//美容师ID
    private String name;//美容师名
    private String avatar;//头像地址
    private String desc;//简介
    /**
     * The three scores are Strings, so they are displayed as delivered; comparing or averaging
     * them needs parsing first.
     */
    private String skill;//手法得分
    private String server;//服务得分
    private String pro;//专业得分
    /**
     * Only meaningful together with hasBooking; this class does not check that tip is set when
     * hasBooking is true.
     */
    private String tip;//已约满时的提示
    /**
     * Any value other than 1 falls into the second group, so 0, 2 or a negative number all group
     * the same way.
     */
    private int type;//1为第一组（推荐），其他为第二组
    private boolean hasBooking;//是否已约满
    /**
     * Kept apart from type; nothing here makes recommend true when type is 1, or the other way
     * round.
     */
    private boolean recommend;//是否推荐

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHasBooking() {
        return hasBooking;
    }

    public void setHasBooking(boolean hasBooking) {
        this.hasBooking = hasBooking;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
