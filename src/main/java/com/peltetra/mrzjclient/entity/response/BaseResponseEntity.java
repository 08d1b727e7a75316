/*
 * Holds the fields shared by the list, user and order response beans that extend it. Callers such
 * as AddressManagerActivity check isSuccess first and show getMessage in a toast when it is false.
 * The fields keep Java defaults (false, 0 and null) until set.
 */
package com.peltetra.mrzjclient.entity.response;

/**
 * 响应实体的基类：是否成功、错误码、提示信息、状态
 */
public class BaseResponseEntity {
    private boolean success;
    private int errorCode;
    private String message;
    private int status;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
