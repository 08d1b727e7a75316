/*
 * Wraps one QiNiuEntity in data on top of BaseResponseEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.QiNiuEntity;

/**
 * 七牛Token响应实体
 */
public class QiNiuResponseEntity extends BaseResponseEntity {
    private QiNiuEntity data;

    public QiNiuEntity getData() {
        return data;
    }

    public void setData(QiNiuEntity data) {
        this.data = data;
    }

    /**
     * Prints only data, since it does not call the base class's toString.
     */
    @Override
    public String toString() {
        return "QiNiuResponseEntity{" +
                "data=" + data +
                '}';
    }
}
