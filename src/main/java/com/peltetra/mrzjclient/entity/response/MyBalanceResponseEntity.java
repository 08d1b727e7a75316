/*
 * Wraps one MyBalanceEntity in data on top of BaseResponseEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.MyBalanceEntity;

public class MyBalanceResponseEntity extends BaseResponseEntity{

    private MyBalanceEntity data;

    public MyBalanceEntity getData() {
        return data;
    }

    public void setData(MyBalanceEntity data) {
        this.data = data;
    }

    /**
     * Prints only data, since it does not call the base class's toString.
     */
    @Override
    public String toString() {
        return "MyBalanceResponseEntity{" +
                "data=" + data +
                '}';
    }
}
