/*
 * Carries the user, address and service item sent when asking which times are free to book; the
 * uid getter and setter override the base class and keep the value in this class's own field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 美容师可预约时间请求实体
 */
public class TimeRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String addressId;//地址ID
    private String pid;//服务项目ID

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
}
