package com.qiniu.android.http;

/**
 * Stand-in for the Qiniu upload SDK (names as the app imports them): the outcome of an upload, the
 * HTTP status (-1 when none came) and the error, if any.
 */
public class o {
    public final int statusCode;
    public final String error;

    public o(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
