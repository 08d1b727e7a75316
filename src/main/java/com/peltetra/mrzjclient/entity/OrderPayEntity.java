package com.peltetra.mrzjclient.entity;

/**
 * 订单支付返回的支付信息
 */
public class OrderPayEntity {
    private int payType;//1微信，2支付宝，3银联
    private WeChatPamentEntity weChatPayment;//微信支付参数
    private String payment;//支付宝/银联支付串

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public WeChatPamentEntity getWeChatPayment() {
        return weChatPayment;
    }

    public void setWeChatPayment(WeChatPamentEntity weChatPayment) {
        this.weChatPayment = weChatPayment;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
