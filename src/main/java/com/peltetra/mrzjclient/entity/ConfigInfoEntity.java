/*
 * Bundles the app's startup configuration (cities, home activities, home tabs and service phone)
 * in one Serializable object that can be written to a cache and read back.
 */
package com.peltetra.mrzjclient.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 软件配置信息（会序列化缓存）
 */
public class ConfigInfoEntity implements Serializable {
    private List<CityEntity> cities;//城市列表
    private List<ActivityEntity> activities;//首页活动
    /**
     * Starts as an empty ArrayList, so getTabs returns a non-null list unless setTabs(null) is
     * called; cities and activities start null.
     */
    private List<TabEntity> tabs = new ArrayList<>();//首页分类
    private String servicePhone;//客服电话

    public List<CityEntity> getCities() {
        return cities;
    }

    public void setCities(List<CityEntity> cities) {
        this.cities = cities;
    }

    public List<ActivityEntity> getActivities() {
        return activities;
    }

    public void setActivities(List<ActivityEntity> activities) {
        this.activities = activities;
    }

    public List<TabEntity> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabEntity> tabs) {
        this.tabs = tabs;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
}
