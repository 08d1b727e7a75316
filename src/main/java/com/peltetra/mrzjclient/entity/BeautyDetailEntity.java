/*
 * Holds one beautician's profile as plain fields with paired getters and setters: identity and
 * display data, a favorite flag, three numeric scores, a recommend flag and a review count.
 * Nothing is computed; each getter returns exactly what the matching setter stored, and toString
 * renders every field as text. It is the only class among these that implements Serializable, so
 * it can be carried through Java serialization as is.
 */
package com.peltetra.mrzjclient.entity;

import java.io.Serializable;

/**
 * @describe 美容师相关的信息
 */
public class BeautyDetailEntity implements Serializable {

    /**
     * Share link string; it stays null if never set.
     */
    private String shareurl;
    private boolean favorite; //true标识是收藏
    private String bid; // 美容师id
    private String avatar;  // 头像url
    private String name;  // 美容师名
    private String desc;
    /**
     * The three scores are doubles that default to 0.0, so an unset score reads the same as a real
     * zero.
     */
    private double pro; // 专业度得分
    private double server;  //服务得分
    private double skill;  //技能得分
    private boolean recommend;  //是否推荐
    /**
     * Defaults to 0 when unset, and as an int it cannot hold counts above Integer.MAX_VALUE.
     */
    private int commetNumber;   //评价数量


    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPro() {
        return pro;
    }

    public void setPro(double pro) {
        this.pro = pro;
    }

    public double getServer() {
        return server;
    }

    public void setServer(double server) {
        this.server = server;
    }

    public double getSkill() {
        return skill;
    }

    public void setSkill(double skill) {
        this.skill = skill;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public int getCommetNumber() {
        return commetNumber;
    }

    public void setCommetNumber(int commetNumber) {
        this.commetNumber = commetNumber;
    }

    @Override
    public String toString() {
        // The pro, server and skill doubles are wrapped in single quotes in this text as if they
        // were strings, while favorite, recommend and commetNumber are not.
        return "BeautyDetailEntity{" +
                "shareurl='" + shareurl + '\'' +
                ", favorite=" + favorite +
                ", bid='" + bid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", pro='" + pro + '\'' +
                ", server='" + server + '\'' +
                ", skill='" + skill + '\'' +
                ", recommend=" + recommend +
                ", commetNumber=" + commetNumber +
                '}';
    }
}
