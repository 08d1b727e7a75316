/*
 * Wraps one ProductEntity in data on top of BaseResponseEntity, with no toString override.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.ProductEntity;

public class ProductInfoResEntity extends BaseResponseEntity {
    private ProductEntity data;

    public ProductEntity getData() {
        return data;
    }

    public void setData(ProductEntity data) {
        this.data = data;
    }

}
