/*
 * Represents one city where service is offered, with its id, name, description, map-provider city
 * code and an area flag; it is Serializable so it can travel inside the cached ConfigInfoEntity
 * city list.
 */
package com.peltetra.mrzjclient.entity;

import java.io.Serializable;

/**
 * 开通服务的城市
 */
public class CityEntity implements Serializable {
    private int cityId;//城市ID
    private String name;//城市名
    private String summary;//城市说明
    private String baiduCode;//百度城市编码
    /**
     * Defaults to false when never set, so a city missing this value reads as having no service
     * area.
     */
    private boolean hasArea;//是否有服务区域

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBaiduCode() {
        return baiduCode;
    }

    public void setBaiduCode(String baiduCode) {
        this.baiduCode = baiduCode;
    }

    public boolean isHasArea() {
        return hasArea;
    }

    public void setHasArea(boolean hasArea) {
        this.hasArea = hasArea;
    }
}
