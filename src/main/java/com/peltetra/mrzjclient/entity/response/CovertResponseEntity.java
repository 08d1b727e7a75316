/*
 * Wraps one CovertEntity in data on top of BaseResponseEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.CovertEntity;

public class CovertResponseEntity extends BaseResponseEntity {
    private CovertEntity data;
    /**
     * Prints only data, not any field of the base class.
     */
    @Override
    public String toString() {
        return "CovertResponseEntity{" +
                "data=" + data +
                '}';
    }

    public CovertEntity getData() {
        return data;
    }

    public void setData(CovertEntity data) {
        this.data = data;
    }
}
