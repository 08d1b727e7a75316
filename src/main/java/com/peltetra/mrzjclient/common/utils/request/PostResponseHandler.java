/*
 * Passes the HTTP library's callbacks for a POST on to ApiClient: success sends the raw body to
 * handleSuccess, and failure sends the status code and body to handleFailure. The request,
 * response class and options are captured when the handler is built, so each call needs its own
 * handler.
 */
package com.peltetra.mrzjclient.common.utils.request;

import org.apache.http.Header;

class PostResponseHandler extends DefaultResponseHandler {
	final ApiClient apiClient;
	final ApiRequest request;
	final Class responseType;
	final RequestOptions options;

	PostResponseHandler(ApiClient apiClient, ApiRequest request, Class responseType, RequestOptions options) {
		this.apiClient = apiClient;
		this.request = request;
		this.responseType = responseType;
		this.options = options;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		apiClient.handleSuccess(request, responseBody, responseType, options);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The headers and the Throwable are dropped.
		apiClient.handleFailure(statusCode, request, responseBody, options);
	}
}
