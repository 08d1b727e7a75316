package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Stand-in for the Qiniu upload SDK: told when an upload ends, on the main thread, with the key,
 * the outcome and the answer's body.
 */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
