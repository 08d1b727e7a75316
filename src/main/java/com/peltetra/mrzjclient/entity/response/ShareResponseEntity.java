/*
 * Wraps one ShareEntity in data on top of BaseResponseEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.ShareEntity;

public class ShareResponseEntity extends BaseResponseEntity {
    private ShareEntity data;

    public ShareEntity getData() {
        return data;
    }

    public void setData(ShareEntity data) {
        this.data = data;
    }

    /**
     * Prints only data, since it does not call the base class's toString.
     */
    @Override
    public String toString() {
        return "ShareResponseEntity{" +
                "data=" + data +
                '}';
    }
}
