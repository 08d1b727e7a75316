/*
 * Applies an operation, given as a type string, to one order for a uid; this class places no
 * restriction on the type values.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 修改订单状态请求实体
 */
public class OrderUpdateRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String type;//操作类型
    private String orderId;//订单号

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
