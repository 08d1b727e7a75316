/*
 * Wraps one ShareInfoEntity in data on top of BaseResponseEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.ShareInfoEntity;

public class ShareInfoResponseEntity extends BaseResponseEntity{
    private ShareInfoEntity data;

    public ShareInfoEntity getData() {
        return data;
    }

    public void setData(ShareInfoEntity data) {
        this.data = data;
    }

    /**
     * Prints only data, since it does not call the base class's toString.
     */
    @Override
    public String toString() {
        return "ShareInfoResponseEntity{" +
                "data=" + data +
                '}';
    }
}
