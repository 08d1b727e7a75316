/*
 * Describes one promotion rule offered on a service item: name, code, type, related quantity, icon
 * address, and a selected flag that can be toggled.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 服务项目的活动规则
 */
public class ServiceActivityEntity {
    private String activity;//活动名
    private String activityCode;//活动编码
    /**
     * Raw int with no checks; any value passed to the setter is kept.
     */
    private int activityType;//活动类型
    private int number;//活动对应的数量
    private String url;//图标地址
    /**
     * Defaults to false and is plain mutable state with no link to the other fields, so nothing
     * here stops several entries in a list from being selected at once.
     */
    private boolean select;//是否选中

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
