/*
 * Both callbacks do nothing, so a subclass must override both if it wants any result passed on.
 */
package com.peltetra.mrzjclient.common.utils.request;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class DefaultResponseHandler extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {

	}

}
