/*
 * Wraps a list of CollectBeautyEntity items in a field named response. It adds no paging and no
 * toString override to BaseResponseEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.CollectBeautyEntity;

import java.util.List;

public class CollectBeautyResEntity extends BaseResponseEntity {
    private List<CollectBeautyEntity> response;

    public List<CollectBeautyEntity> getResponse() {
        return response;
    }

    public void setResponse(List<CollectBeautyEntity> response) {
        this.response = response;
    }
}
