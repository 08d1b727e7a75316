/*
 * Wraps a recharge order reply as a BaseResponseEntity with one OrderAddEntity in data, the same
 * payload type OrderAddResponseEntity carries.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.OrderAddEntity;

/**
 * 充值实体类
 */
public class AssetOrderResponseEntity extends BaseResponseEntity {
    private OrderAddEntity data;

    public OrderAddEntity getData() {
        return data;
    }

    public void setData(OrderAddEntity data) {
        this.data = data;
    }

    /**
     * Prints only data, not any field of the base class.
     */
    @Override
    public String toString() {
        return "AssetOrderResponseEntity{" +
                "data=" + data +
                '}';
    }
}
