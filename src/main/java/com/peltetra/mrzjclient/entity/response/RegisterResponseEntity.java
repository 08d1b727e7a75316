/*
 * Response bean that returns the newly registered user as data, plus the inherited success and
 * message fields.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.UserEntity;

/**
 * 注册响应实体
 */
public class RegisterResponseEntity extends BaseResponseEntity {
    private UserEntity data;

    public UserEntity getData() {
        return data;
    }

    public void setData(UserEntity data) {
        this.data = data;
    }
}
