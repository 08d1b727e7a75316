/*
 * Wraps one page of a list of OrderNobookEntity items on top of BaseResponseEntity, with the
 * PageEntity for that page in paging. The two fields are set separately, so either stays null
 * until its setter is called.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.OrderNobookEntity;
import com.peltetra.mrzjclient.entity.PageEntity;

import java.util.List;

public class OrderNobookResponseEntity extends BaseResponseEntity {
    private List<OrderNobookEntity> data;
    private PageEntity paging;

    public PageEntity getPaging() {
        return paging;
    }

    public void setPaging(PageEntity paging) {
        this.paging = paging;
    }

    public List<OrderNobookEntity> getData() {
        return data;
    }

    public void setData(List<OrderNobookEntity> data) {
        this.data = data;
    }

    /**
     * Prints the list and paging, but no field of the base class.
     */
    @Override
    public String toString() {
        return "OrderNobookResponseEntity{" +
                "data=" + data +
                ", paging=" + paging +
                '}';
    }
}
