/*
 * Wraps one page of a product list reply on top of BaseResponseEntity. data holds the
 * ProductItemEntity items and paging holds the PageEntity for that page. The two fields are set
 * separately, so either stays null until its setter is called.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.ProductItemEntity;

import java.util.List;

public class ProductListResponseEntity extends BaseResponseEntity {
    private List<ProductItemEntity> data;
    private PageEntity paging;

    /**
     * Prints the list and paging, but no field of the base class.
     */
    @Override
    public String toString() {
        return "ProductListResponseEntity{" +
                "data=" + data +
                ", paging=" + paging +
                '}';
    }

    public List<ProductItemEntity> getData() {
        return data;
    }

    public void setData(List<ProductItemEntity> data) {
        this.data = data;
    }

    public PageEntity getPaging() {
        return paging;
    }

    public void setPaging(PageEntity paging) {
        this.paging = paging;
    }
}
