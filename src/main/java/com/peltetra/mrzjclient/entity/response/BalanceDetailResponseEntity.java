/*
 * Wraps a balance detail reply as a BaseResponseEntity with one BalanceDetailEntity payload in
 * data.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.BalanceDetailEntity;

/**
 * 余额详情响应实体
 */
public class BalanceDetailResponseEntity extends BaseResponseEntity{

    private BalanceDetailEntity data;

    public BalanceDetailEntity getData() {
        return data;
    }

    public void setData(BalanceDetailEntity data) {
        this.data = data;
    }

    /**
     * Prints only data, since it does not call the base class's toString.
     */
    @Override
    public String toString() {
        return "BalanceDetailResponseEntity{" +
                "data=" + data +
                '}';
    }
}
