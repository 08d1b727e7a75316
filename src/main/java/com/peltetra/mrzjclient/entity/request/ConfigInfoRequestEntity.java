/*
 * Sends a uid and a city name; it takes the name rather than an ID, unlike the address and product
 * requests, which use cityId.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 软件配置信息请求实体
 */
public class ConfigInfoRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String city;//城市名

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
