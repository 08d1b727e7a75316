/*
 * Holds one entry of a review list: who wrote it, the text, two time strings, three numeric scores
 * and a list of tags. Fields are only stored and returned, and the times stay raw strings with no
 * parsing here. The tag list uses the same SatisfyEntity element type as the satisfied and
 * unsatisfied lists in TagEntity.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

/**
 * @describe 评价列表实体类
 */
public class CommentItemEntity {

    private String uid;
    private String avatar;
    private String name;
    private String comment;
    /**
     * Both createTime and nowTime are kept exactly as given, so any comparison between them has to
     * parse them somewhere else.
     */
    private String createTime;
    private String nowTime;
    /**
     * Score fields default to 0.0 when absent, which is the same value as a real zero score.
     */
    private double server;
    private double skill;
    private double pro;
    /**
     * Null until setTags is called; the getter returns the stored list itself, so changes made
     * through it affect this entity.
     */
    private List<SatisfyEntity> tags;

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public double getPro() {
        return pro;
    }

    public void setPro(double pro) {
        this.pro = pro;
    }

    public List<SatisfyEntity> getTags() {
        return tags;
    }

    public void setTags(List<SatisfyEntity> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "CommentItemEntity{" +
                "uid='" + uid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", comment='" + comment + '\'' +
                ", createTime='" + createTime + '\'' +
                ", nowTime='" + nowTime + '\'' +
                ", server=" + server +
                ", skill=" + skill +
                ", pro=" + pro +
                ", tags=" + tags +
                '}';
    }
}
