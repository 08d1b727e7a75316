/*
 * Response bean whose data is the list of the user's addresses, alongside the success, error code,
 * message and status fields it inherits.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.AddressEntity;
import java.util.List;

/**
 * 地址列表响应实体
 */
public class AddressListResponseEntity extends BaseResponseEntity {
    private List<AddressEntity> data;

    public List<AddressEntity> getData() {
        return data;
    }

    public void setData(List<AddressEntity> data) {
        this.data = data;
    }
}
