package com.peltetra.mrzjclient.common.utils.request;

import com.loopj.android.http.f;

import org.apache.http.Header;

public class DefaultResponseHandler extends f {

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody) {

	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {

	}

}
