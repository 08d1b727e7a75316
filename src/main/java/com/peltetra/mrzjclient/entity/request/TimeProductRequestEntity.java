/*
 * Asks for the bookable times of a service item, scoped by uid, address, city and optional
 * activity code and type, all stored as strings.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 服务项目可预约时间请求实体
 */
public class TimeProductRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    /**
     * Address and city are separate fields, so a caller may fill either or both; this class
     * requires neither.
     */
    private String addressId;//地址ID
    private String cityId;//城市ID
    /**
     * Activity code and type mirror the same-named fields of the order check and beautician
     * selection requests.
     */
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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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
