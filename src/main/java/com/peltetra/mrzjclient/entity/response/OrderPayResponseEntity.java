/*
 * Wraps one OrderPayEntity in data on top of BaseResponseEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.OrderPayEntity;

public class OrderPayResponseEntity extends BaseResponseEntity {
    private OrderPayEntity data;

    /**
     * Prints only data, since it does not call the base class's toString.
     */
    @Override
    public String toString() {
        return "OrderPayResponseEntity{" +
                "data=" + data +
                '}';
    }

    public OrderPayEntity getData() {
        return data;
    }

    public void setData(OrderPayEntity data) {
        this.data = data;
    }
}
