/*
 * Collects the fields for adding a service address, including contact details, coordinates and
 * city, each with its own getter and setter. It declares its own uid and overrides getUid and
 * setUid, so the uid lives in this class's field and the base class's private uid is left
 * untouched. Latitude and longitude are strings, so their format is whatever the caller supplies.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 新增服务地址请求实体
 */
public class AddressAddRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String address1;//服务地址
    private String address2;//门牌号
    private String addressLat;//纬度
    private String addressLng;//经度
    private String name;//联系人
    private String phone;//联系电话
    /**
     * This int defaults to 0 when not set, so the address is only flagged as default if
     * setIsDefault(1) is called.
     */
    private int isDefault;//1为默认地址
    private String cityId;//城市ID

    /**
     * A call made through a BaseRequestEntity reference still reaches this override and returns
     * the subclass field.
     */
    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public void setAddressLat(String addressLat) {
        this.addressLat = addressLat;
    }

    public String getAddressLng() {
        return addressLng;
    }

    public void setAddressLng(String addressLng) {
        this.addressLng = addressLng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
