/*
 * Carries the uid and the code to redeem; the code string is stored exactly as given, with no
 * trimming or case change.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 兑换优惠券请求实体
 */
public class CouponAddRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String couponCode;//优惠码

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
