/*
 * Names an existing order and a pay type for a uid; payType has the same name and String type as
 * the order placement request's field, so a chosen value can be reused directly.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 订单支付请求实体
 */
public class OrderPayRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String orderId;//订单号
    private String payType;//支付方式

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
