/*
 * Carries the details for rebooking an existing order: the order number plus an address, booking
 * time, beautician and remark. The order is named orderNo here, while the order detail and payment
 * requests use orderId, and the time is bookingTime here but date in the order placement request.
 * Values copied between these requests therefore have to be mapped by name.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 重新预约请求实体
 */
public class ReBookingRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String orderNo;//订单号
    private String addressId;//地址ID
    private String bookingTime;//预约时间
    private String bid;//美容师ID
    private String remark;//备注

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
