/*
 * Holds a uid and a city ID as strings; the uid is kept in this class's own overriding field, not
 * in the base class field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 服务项目详情请求实体
 */
public class ProductInfoRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String cityId;//城市ID

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
