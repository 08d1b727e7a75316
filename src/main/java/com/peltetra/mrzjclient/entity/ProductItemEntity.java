/*
 * Describes one service item in a product list: id, picture, name, duration, short description,
 * activity label, category type, and current and original prices. Prices and duration are Strings
 * kept as received, so any arithmetic or comparison needs parsing first.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 服务项目列表项
 */
public class ProductItemEntity {
    private String pid;//服务项目ID
    private String pic;//图片
    private String serviceName;//名称
    /**
     * A String, so "60" must be parsed before it is added to other durations; a non-numeric value
     * makes Integer.parseInt throw NumberFormatException.
     */
    private String serviceTime;//时长（分钟）
    private String serviceIntroduce;//简介
    private String activity;//活动标签
    /**
     * The setter keeps any int; values outside 0 to 4 are stored as given.
     */
    private int type;//0无标签，1面部，2身体，3核子嫩肤，4核子脱毛
    private String price;//价格
    /**
     * Held apart from price; the class does not check that it is the higher of the two.
     */
    private String originalPrice;//原价

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceIntroduce() {
        return serviceIntroduce;
    }

    public void setServiceIntroduce(String serviceIntroduce) {
        this.serviceIntroduce = serviceIntroduce;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
