/*
 * Holds the filters for listing beauticians: uid, address ID, city ID and page number, all stored
 * as strings.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 美容师列表请求实体
 */
public class BeautyListRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    /**
     * Because this is a String, the caller must set "0" explicitly; leaving it unset sends null
     * instead.
     */
    private String addressId;//地址ID，切换城市时为0
    private String cityId;//城市ID
    private String page;//页码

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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
