package com.peltetra.mrzjclient.entity;

/**
 * 地址搜索结果
 */
public class AddressLoationBean {
    private String address;//地址
    private String titleAddress;//地点名
    private String latitude;//纬度
    private String longitude;//经度

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitleAddress() {
        return titleAddress;
    }

    public void setTitleAddress(String titleAddress) {
        this.titleAddress = titleAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
