/*
 * Wraps a single beauty detail reply: one BeautyDetailEntity in data, with a plain getter and
 * setter and no toString override.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.BeautyDetailEntity;

/**
 * 美人响应实体类
 */
public class BeautyInfoResponseEntity extends BaseResponseEntity {

    private BeautyDetailEntity data;

    public BeautyDetailEntity getData() {
        return data;
    }

    public void setData(BeautyDetailEntity data) {
        this.data = data;
    }
}
