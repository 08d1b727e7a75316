/*
 * Wraps a list of ProductItemEntity items in data. It uses the same item type as
 * ProductListResponseEntity, but it has no paging field.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.ProductItemEntity;

import java.util.List;

public class CollectProResEntity extends BaseResponseEntity {
    private List<ProductItemEntity> data;

    public List<ProductItemEntity> getData() {
        return data;
    }

    public void setData(List<ProductItemEntity> data) {
        this.data = data;
    }

    /**
     * Prints only the item list.
     */
    @Override
    public String toString() {
        return "CollectProResEntity{" +
                "data=" + data +
                '}';
    }
}
