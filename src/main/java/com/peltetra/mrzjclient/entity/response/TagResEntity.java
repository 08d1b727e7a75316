/*
 * Wraps one TagEntity in data on top of BaseResponseEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.TagEntity;

public class TagResEntity extends BaseResponseEntity {
    private TagEntity data;

    public TagEntity getData() {
        return data;
    }

    public void setData(TagEntity data) {
        this.data = data;
    }

    /**
     * Prints only data, not any field of the base class.
     */
    @Override
    public String toString() {
        return "TagResEntity{" +
                "data=" + data +
                '}';
    }
}
