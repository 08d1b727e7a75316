/*
 * Wraps one ShareListEntity in data. Here data is a single object, not a java.util.List.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.ShareListEntity;

public class ShareListResponseEntity extends  BaseResponseEntity{

    private ShareListEntity data;

    public ShareListEntity getData() {
        return data;
    }

    public void setData(ShareListEntity data) {
        this.data = data;
    }

    /**
     * Prints only data, not any field of the base class.
     */
    @Override
    public String toString() {
        return "ShareListResponseEntity{" +
                "data=" + data +
                '}';
    }
}
