/*
 * Describes one service item inside an unbooked card order: order id, title, used and total
 * counts, price, linked beautician and service ids, picture and bookability, all stored as given
 * through plain accessors.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 未预约订单中的服务项目
 */
public class NoBookEntity {
    private String orderId;//订单号
    private String title;//服务名
    /**
     * The remaining uses would be count minus served, so count 5 with served 2 leaves 3; the class
     * itself never compares the two fields.
     */
    private int served;//已服务次数
    private int count;//总次数
    /**
     * A double, so sums across several items can pick up rounding error; round before showing
     * totals.
     */
    private double productPrice;//价格
    private String bid;//美容师ID
    private String pid;//服务项目ID
    private String bNickName;//美容师名
    private String productPic;//服务图片
    /**
     * Stored as a raw int; values other than 1 and 2 are kept unchanged.
     */
    private int status;//1可预约，2不可预约

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getServed() {
        return served;
    }

    public void setServed(int served) {
        this.served = served;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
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

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
