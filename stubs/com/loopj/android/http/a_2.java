package com.loopj.android.http;

import android.content.Context;

/**
 * Stand-in for the shrunk loopj name the app imports: the real android-async-http 1.4.8
 * {@link AsyncHttpClient} under the short member names the app calls.
 */
public class a_2 extends AsyncHttpClient {

    /** addHeader */
    public void a(String header, String value) {
        addHeader(header, value);
    }

    /** setTimeout */
    public void a(int timeout) {
        setTimeout(timeout);
    }

    /** get */
    public RequestHandle a(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return get(context, url, params, responseHandler);
    }

    /** post */
    public RequestHandle b(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return post(context, url, params, responseHandler);
    }
}
