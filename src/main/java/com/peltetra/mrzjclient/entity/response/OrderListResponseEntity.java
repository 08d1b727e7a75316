/*
 * Wraps one page of an order list reply on top of BaseResponseEntity. data holds the
 * OrderItemEntity items and paging holds the PageEntity for that page. The two fields are set
 * separately, so either stays null until its setter is called.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.entity.PageEntity;

import java.util.List;

public class OrderListResponseEntity extends BaseResponseEntity {
    private List<OrderItemEntity> data;
    private PageEntity paging;

    /**
     * Prints the list and paging, but no field of the base class.
     */
    @Override
    public String toString() {
        return "OrderListResponseEntity{" +
                "data=" + data +
                ", paging=" + paging +
                '}';
    }

    public PageEntity getPaging() {

        return paging;
    }

    public void setPaging(PageEntity paging) {
        this.paging = paging;
    }

    public List<OrderItemEntity> getData() {

        return data;
    }

    public void setData(List<OrderItemEntity> data) {
        this.data = data;
    }
}
