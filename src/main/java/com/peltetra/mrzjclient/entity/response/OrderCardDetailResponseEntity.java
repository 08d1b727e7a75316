/*
 * Wraps an order card reply: one OrderCardEntity in data on top of BaseResponseEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.OrderCardEntity;

/**
 * 订单卡信息响应实体
 */
public class OrderCardDetailResponseEntity extends BaseResponseEntity {
    private OrderCardEntity data;

    public OrderCardEntity getData() {
        return data;
    }

    public void setData(OrderCardEntity data) {
        this.data = data;
    }

    /**
     * Prints only data, not any field of the base class.
     */
    @Override
    public String toString() {
        return "OrderCardDetailResponseEntity{" +
                "data=" + data +
                '}';
    }
}
