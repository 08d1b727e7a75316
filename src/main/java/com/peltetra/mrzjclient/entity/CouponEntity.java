/*
 * Describes one coupon for listing: id, kind, validity text, amount, source and usage state, with
 * the kind and the state kept as raw integer codes.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 优惠券
 */
public class CouponEntity {
    private int couponId;//优惠券ID
    private int couponType;//0普通券，1免费券
    private String date;//有效期
    /**
     * A double, so amounts such as 0.1 are approximations; round or format before display or
     * comparison.
     */
    private double price;//金额
    private String source;//来源
    /**
     * The setter accepts any int, so a value outside 1 to 3 is stored unchanged and is left for
     * the reader to handle.
     */
    private int status;//1未使用，2已使用，3已过期

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
