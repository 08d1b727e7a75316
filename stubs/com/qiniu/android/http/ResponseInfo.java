package com.qiniu.android.http;

/**
 * Stand-in for the Qiniu upload SDK: the outcome of an upload, the HTTP status (-1 when none came)
 * and the error, if any.
 */
public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
