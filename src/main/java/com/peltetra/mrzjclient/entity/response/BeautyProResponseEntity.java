/*
 * Wraps a list of ProductItemEntity items on top of BaseResponseEntity, kept in a field named
 * response rather than data.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.ProductItemEntity;

import java.util.List;

public class BeautyProResponseEntity extends BaseResponseEntity {
    private List<ProductItemEntity> response;

    public List<ProductItemEntity> getResponse() {
        return response;
    }

    public void setResponse(List<ProductItemEntity> response) {
        this.response = response;
    }
}
