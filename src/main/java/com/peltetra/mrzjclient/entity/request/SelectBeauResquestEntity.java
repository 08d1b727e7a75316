/*
 * Asks for one page of beauticians available at a given booking time, for a service item at an
 * address, with optional activity code and type. The pid, addressId, activityCode and activityType
 * fields match the names and String types of the order placement request, so values chosen here
 * can be carried straight into an order. The time, however, is named bookingTime here and date in
 * that request.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 按预约时间选美容师请求实体
 */
public class SelectBeauResquestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String addressId;//地址ID
    private String pid;//服务项目ID
    private String page;//页码
    private String bookingTime;//预约时间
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

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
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
