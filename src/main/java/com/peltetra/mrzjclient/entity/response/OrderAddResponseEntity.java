/*
 * Wraps one OrderAddEntity in data, the payload type that AssetOrderResponseEntity also uses, with
 * no toString override.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.OrderAddEntity;

public class OrderAddResponseEntity extends BaseResponseEntity {
    private OrderAddEntity data;

    public OrderAddEntity getData() {
        return data;
    }

    public void setData(OrderAddEntity data) {
        this.data = data;
    }
}
