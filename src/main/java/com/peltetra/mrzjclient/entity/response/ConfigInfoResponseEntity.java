/*
 * Wraps the app configuration reply: one ConfigInfoEntity in data. Among these classes it is the
 * only one declared Serializable.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.ConfigInfoEntity;

import java.io.Serializable;

/**
 * 软件配置信息
 */
public class ConfigInfoResponseEntity extends BaseResponseEntity implements Serializable{
    /**
     * A fixed version id keeps earlier serialized copies readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Serializing succeeds only if this value is null or itself Serializable; otherwise
     * writeObject throws NotSerializableException.
     */
    private ConfigInfoEntity data;
    @Override
    public String toString() {
        return "ConfigInfoResponseEntity{" +
                "data=" + data +
                '}';
    }

    public ConfigInfoEntity getData() {
        return data;
    }

    public void setData(ConfigInfoEntity data) {
        this.data = data;
    }
}
