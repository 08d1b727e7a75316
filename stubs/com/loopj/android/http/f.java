package com.loopj.android.http;

import org.apache.http.Header;

/**
 * Stand-in for the shrunk loopj name the app imports: the real android-async-http 1.4.8
 * {@link AsyncHttpResponseHandler} with its two answers under the short names the app overrides.
 */
public abstract class f extends AsyncHttpResponseHandler {

    /** onSuccess */
    public abstract void a(int statusCode, Header[] headers, byte[] responseBody);

    /** onFailure */
    public abstract void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        a(statusCode, headers, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        a(statusCode, headers, responseBody, error);
    }
}
