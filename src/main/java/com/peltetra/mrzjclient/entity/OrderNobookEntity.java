/*
 * Groups one unbooked card order: its id, picture, title, creation time and the list of
 * NoBookEntity items it contains, each item carrying its own counts and bookability.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

/**
 * 未预约订单（卡订单）
 */
public class OrderNobookEntity {
    private String orderId;//订单号
    private String productPic;//图片
    private String title;//标题
    private String createTime;//下单时间
    /**
     * Null until setProjects is called; both an empty list and null mean no items to show, but
     * only null throws on iteration.
     */
    private List<NoBookEntity> projects;//包含的服务项目

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<NoBookEntity> getProjects() {
        return projects;
    }

    public void setProjects(List<NoBookEntity> projects) {
        this.projects = projects;
    }
}
