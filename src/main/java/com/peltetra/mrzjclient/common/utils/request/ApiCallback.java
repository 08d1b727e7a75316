package com.peltetra.mrzjclient.common.utils.request;

/**
 * ApiClient calls onRequestSuccess or onRequestTimeout, then onRequestFinish; a cancelled request
 * gets only onRequestError.
 */
public interface ApiCallback {

	/**
	 * 该方法在网络请求之前被回调
	 * 
	 * @param path
	 */
	void onStart(String path);

	/**
	 * 该方法在网络请求结束时被回调
	 * 
	 * @param success
	 * @param path
	 * @param request
	 */
	void onRequestFinish(boolean success, String path, ApiRequest request);

	/**
	 * 请求成功回调
	 * 
	 * @param path
	 */
	void onRequestSuccess(String path, ApiRequest request);

	/**
	 * 请求失败回调
	 * 
	 * @param path
	 */
	void onRequestTimeout(String path, ApiRequest request);

	/**
	 * 请求取消回调
	 * 
	 * @param path
	 */
	void onRequestError(String path, ApiRequest request);
}
