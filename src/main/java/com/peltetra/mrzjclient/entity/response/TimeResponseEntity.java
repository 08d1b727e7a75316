/*
 * Wraps a system time reply: one TimeInfoEntity in data, with no toString override.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.TimeInfoEntity;

/**
 * 系统时间响应实体
 */
public class TimeResponseEntity extends BaseResponseEntity {
    private TimeInfoEntity data;

    public TimeInfoEntity getData() {
        return data;
    }

    public void setData(TimeInfoEntity data) {
        this.data = data;
    }
}
