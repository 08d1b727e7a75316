package com.qiniu.android.a;

import com.qiniu.android.http.o;

import org.json.JSONObject;

/**
 * Stand-in for the Qiniu upload SDK (names as the app imports them): told when an upload ends, on
 * the main thread, with the key, the outcome and the answer's body.
 */
public interface j {
    void a(String key, o info, JSONObject response);
}
