/*
 * Looks up a single order by its number on behalf of a uid; both are strings that stay null until
 * set.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 订单详情请求实体
 */
public class OrderInfoRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String orderId;//订单号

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
}
