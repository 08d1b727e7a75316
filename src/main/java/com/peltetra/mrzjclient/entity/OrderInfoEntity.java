/*
 * Carries the full detail of one order: identity and status, product and price breakdown, assigned
 * beautician, booking and contact data, a payment timeout, a review flag and the tracking log
 * list. Each value is set on its own through its setter; the class derives no field from another
 * and validates none.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

/**
 * 订单详情
 */
public class OrderInfoEntity {
    private String orderId;//订单号
    private String orderCreateTime;//下单时间
    /**
     * Raw integer code; the setter keeps any int, and 0 is also what an unset status reads as.
     */
    private int status;//订单状态
    private String productName;//服务名
    private String productPic;//服务图片
    /**
     * Unit price and quantity are stored separately and never multiplied here; 99.0 and 2 stay as
     * they are, and a caller wanting 198.0 must compute it.
     */
    private double productPrice;//单价
    private int number;//数量
    /**
     * These three amounts are independent doubles, so they need not add up exactly; binary
     * rounding makes 0.1 + 0.2 equal 0.30000000000000004, so format to two decimals before display
     * or comparison.
     */
    private double totalPrice;//余额支付金额
    private double discountPrice;//优惠金额
    private double payPrice;//实付金额
    private String pid;//服务项目ID
    private String bid;//美容师ID
    private String bNickName;//美容师名
    private String bMobile;//美容师电话
    private String bookingDate;//预约时间
    private String contact;//联系人
    private String contactPhone;//联系电话
    private String address;//服务地址
    private String remark;//备注
    /**
     * An unset value reads as 0, which cannot be told apart from a real zero-minute timeout.
     */
    private int timeOut;//支付超时分钟数
    /**
     * Defaults to false when never set.
     */
    private boolean commented;//是否已评价
    /**
     * Null until setLogs is called, so iterating it needs a null check; OrderLogEntity is
     * Parcelable, so the list can be put into an Intent or Bundle.
     */
    private List<OrderLogEntity> logs;//订单跟踪

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * These accessors use a lowercase b (getbNickName), while NoBookEntity and OrderItemEntity
     * spell it getBNickName, so code copying between the classes must call each class's own name.
     */
    public String getbNickName() {
        return bNickName;
    }

    public void setbNickName(String bNickName) {
        this.bNickName = bNickName;
    }

    public String getbMobile() {
        return bMobile;
    }

    public void setbMobile(String bMobile) {
        this.bMobile = bMobile;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public List<OrderLogEntity> getLogs() {
        return logs;
    }

    public void setLogs(List<OrderLogEntity> logs) {
        this.logs = logs;
    }
}
