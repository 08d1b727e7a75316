/*
 * Describes one step of a service's procedure: picture, step name, time taken and description.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 服务步骤
 */
public class ServiceStepEntity {
    private String picture;//图片
    private String title;//步骤名
    /**
     * Minutes held as a String, so totalling steps means parsing each one; "15" and "20" sum to 35
     * only after conversion, while concatenating them gives "1520".
     */
    private String costTime;//用时（分钟）
    private String desc;//说明

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
