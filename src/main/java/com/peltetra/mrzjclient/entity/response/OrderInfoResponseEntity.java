/*
 * Wraps one OrderInfoEntity in data on top of BaseResponseEntity, with no toString override.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.OrderInfoEntity;

public class OrderInfoResponseEntity extends BaseResponseEntity {
    private OrderInfoEntity data;

    public OrderInfoEntity getData() {
        return data;
    }

    public void setData(OrderInfoEntity data) {
        this.data = data;
    }
}
