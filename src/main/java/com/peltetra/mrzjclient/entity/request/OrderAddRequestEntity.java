/*
 * Assembles every input needed to place an order: who orders, which service item and beautician,
 * how many, when, where and how to pay, plus optional coupon, remark, channel, source and activity
 * data. Every field except the balance flag is a string, so quantities and IDs are passed as text;
 * for example, a quantity of 2 is sent as "2". The uid is held in this class's own field through
 * overridden accessors.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 下单请求实体
 */
public class OrderAddRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String remark;//备注
    private String sourceChannel;//渠道
    private String couponId;//优惠券ID
    private String addressId;//地址ID
    private String num;//数量
    private String pid;//服务项目ID
    /**
     * The appointment time is free text here, and this class neither parses it nor validates its
     * format.
     */
    private String date;//预约时间
    private String source;//来源
    private String payType;//支付方式
    private String bid;//美容师ID
    /**
     * This int defaults to 0, so balance is only used when setBalance(1) is called.
     */
    private int balance;//1为使用余额
    /**
     * Activity code and type are separate strings, and nothing here requires both to be set
     * together.
     */
    private String activityCode;//活动编码
    private String activityType;//活动类型

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
