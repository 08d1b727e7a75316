/*
 * Per-call flags for ApiClient; a timeoutMillis of 0 means the 20000 ms default.
 */
package com.peltetra.mrzjclient.common.utils.request;

public class RequestOptions {

	public int timeoutMillis;
	public boolean showTimeoutToast = true;
	public boolean showResponseMessage = false;
	public boolean showNetworkToast = true;
}
