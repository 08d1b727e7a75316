/*
 * Wraps one OrderPayInfoEnity in data on top of BaseResponseEntity, with no toString override.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.OrderPayInfoEnity;

public class OrderCheckResponseEnity extends BaseResponseEntity {
    private OrderPayInfoEnity data;

    public OrderPayInfoEnity getData() {
        return data;
    }

    public void setData(OrderPayInfoEnity data) {
        this.data = data;
    }
}
