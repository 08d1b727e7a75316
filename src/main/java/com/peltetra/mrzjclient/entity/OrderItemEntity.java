/*
 * Holds one row of an order list: ids, product name and picture, amount, beautician name and
 * phone, status, booking date, contact, address and review flag. It implements Serializable, so a
 * whole row can be placed in an Intent or Bundle and read back on another screen. Every field is a
 * primitive or a String, and these serialize without extra work.
 */
package com.peltetra.mrzjclient.entity;

import java.io.Serializable;

/**
 * 订单列表项（可作为Serializable传递）
 */
public class OrderItemEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class layout; a copy
     * written by a build with different fields fails to read back with InvalidClassException.
     */
    private String orderId;//订单号
    private String productName;//服务名
    private String productPic;//服务图片
    /**
     * A double; String.valueOf(128.0) yields "128.0", so format it before showing it as money.
     */
    private double totalPrice;//金额
    private String bid;//美容师ID
    private String pid;//服务项目ID
    private String bNickName;//美容师名
    private String bMobile;//美容师电话
    /**
     * Raw integer code; the setter keeps any int.
     */
    private int status;//订单状态
    private String date;//预约时间
    private String contact;//联系人
    private String address;//服务地址
    /**
     * Defaults to false when never set.
     */
    private boolean commented;//是否已评价

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBNickName() {
        return bNickName;
    }

    public void setBNickName(String bNickName) {
        this.bNickName = bNickName;
    }

    public String getbMobile() {
        return bMobile;
    }

    public void setBMobile(String bMobile) {
        this.bMobile = bMobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }
}
