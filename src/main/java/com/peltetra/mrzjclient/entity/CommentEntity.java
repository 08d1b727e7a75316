/*
 * Gathers one order review: free text, three integer scores and the chosen tag list, each held
 * exactly as set with no range checking.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

/**
 * 订单评价
 */
public class CommentEntity {
    private String comment;//评价内容
    private int server;//服务得分
    private int pro;//专业得分
    private int skill;//手法得分
    /**
     * Null if never set; an unset score stays 0, which cannot be told apart from a real score of
     * 0.
     */
    private List<SatisfyEntity> tags;//评价标签

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getServer() {
        return server;
    }

    public void setServer(int server) {
        this.server = server;
    }

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public int getSkill() {
        return skill;
    }

    public void setSkill(int skill) {
        this.skill = skill;
    }

    public List<SatisfyEntity> getTags() {
        return tags;
    }

    public void setTags(List<SatisfyEntity> tags) {
        this.tags = tags;
    }
}
