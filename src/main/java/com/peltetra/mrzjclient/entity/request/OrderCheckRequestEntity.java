/*
 * Carries the subset of order fields that are checked before an order is placed: uid, beautician,
 * service item, quantity, and activity code and type. These six fields share names and String
 * types with the matching fields of the order placement request, so values can be copied across
 * without conversion.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 下单前校验请求实体
 */
public class OrderCheckRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String bid;//美容师ID
    private String pid;//服务项目ID
    private String num;//数量
    private String activityCode;//活动编码
    private String activityType;//活动类型

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
