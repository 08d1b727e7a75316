/*
 * Gathers a review for one order: the review text, three scores and the selected tag IDs, plus the
 * reviewer's uid. The scores are strings, so no numeric range is enforced here.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 提交评价请求实体
 */
public class CommentRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String orderId;//订单号
    private String summary;//评价内容
    private String profession;//手法得分
    private String server;//服务得分
    private String skill;//专业得分
    /**
     * Several tags travel as one joined string; for example, IDs 3 and 7 become "3,7". The joining
     * must be done before calling setTag.
     */
    private String tag;//标签ID，逗号分隔

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
