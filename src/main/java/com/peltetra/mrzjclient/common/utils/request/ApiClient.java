/*
 * Sends form-encoded GET and POST requests to the API and reports the results through an
 * ApiCallback. Each call goes through prepareRequest, which builds an ApiRequest, checks the
 * network, calls onStart and sets the timeout. buildParams then turns the request entity's fields
 * into signed parameters, and a Get or Post response handler routes the library's reply to
 * handleSuccess or handleFailure. Both lead to notifyResult, which logs the call and invokes the
 * callbacks. One instance shares its HTTP client, the latest callback and the requesting and
 * cancelled flags across all its calls.
 */
package com.peltetra.mrzjclient.common.utils.request;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.JsonParser;
import com.peltetra.mrzjclient.common.utils.JsonSerializer;
import com.peltetra.mrzjclient.common.utils.Logger;
import com.peltetra.mrzjclient.common.utils.Md5Utils;
import com.peltetra.mrzjclient.common.utils.NetworkUtils;
import com.peltetra.mrzjclient.common.utils.ObjectFieldMapper;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.entity.request.BaseRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.peltetra.mrzjclient.module.MrzjMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApiClient {
	/**
	 * These are local codes for getErrorMessage; ERROR_TIMEOUT is also stored as request.errorCode
	 * when a request fails.
	 */
	private final int ERROR_NETWORK_CLOSED = 1;
	private final int ERROR_TIMEOUT = 2;
	private final int ERROR_SERVER = 3;
	private final int ERROR_DATA = 4;
	
	private ApiCallback callback;
	private Context context;
	private AsyncHttpClient httpClient;
	private boolean requesting;
	/**
	 * While this is true, an arriving reply is dropped, and the callback gets only onRequestError.
	 */
	private boolean cancelled;
	
	public ApiClient(Context context) {
		this(context, "1.0");
	}
	
	public ApiClient(Context context, String apiVersion) {
		initHeaders(apiVersion);
		// Keeps the application context, so no activity is held; a null context leaves the field
		// null.
		if (context!=null) {
			this.context = context.getApplicationContext();
		}
		requesting = false;
	}
	
	private void initHeaders(String apiVersion) {
		httpClient = new AsyncHttpClient();
		httpClient.addHeader("apt-version", apiVersion);
		httpClient.addHeader("client", "mrzjClient");
		httpClient.addHeader("pf", "6");
		httpClient.addHeader("Accept-Language", "zh-CN");
		httpClient.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
	}
	
	public void post(String url, BaseRequestEntity requestEntity, Class<? extends BaseResponseEntity> responseEntityClass, ApiCallback callback){
		// Default options give a 20000 ms timeout, network and timeout toasts on, and no toast of
		// the server's message.
		post(url, requestEntity, responseEntityClass, new RequestOptions(), callback);
	}
	
	public void post(String url, BaseRequestEntity requestEntity, Class<? extends BaseResponseEntity> responseEntityClass,
			RequestOptions options, ApiCallback callback){
		ApiRequest request = prepareRequest(url, requestEntity, options, callback);
		if (request!=null) {
			// A null request means the network was down and the failure has already been reported,
			// so nothing is sent.
			httpClient.post(context, request.url, buildParams(request), new PostResponseHandler(this, request, responseEntityClass, options));
		}
	}

	public void get(String url, BaseRequestEntity requestEntity, Class<? extends BaseResponseEntity> responseEntityClass, ApiCallback callback){
		get(url, requestEntity, responseEntityClass, new RequestOptions(), callback);
	
	}
	
	public void get(String url, BaseRequestEntity requestEntity, Class<? extends BaseResponseEntity> responseEntityClass,
			RequestOptions options, ApiCallback callback){
		ApiRequest request = prepareRequest(url, requestEntity, options, callback);
		if (request!=null) {
			// For GET, the library puts the parameters into the query string.
			httpClient.get(context, request.url, buildParams(request), new GetResponseHandler(this, request, responseEntityClass, options));
		}
	}
	
	@Nullable
	private ApiRequest prepareRequest(final String url,  final BaseRequestEntity requestEntity, 
			final RequestOptions options, final ApiCallback callback){
		if (TextUtils.isEmpty(url)) {
			// An empty or null url throws before any state changes.
			throw new NullPointerException("url must be not null!!");
		}
		this.callback = callback;
		cancelled = false;
		requesting = true;
		final ApiRequest request = new ApiRequest(url);
		request.callback = callback;
		request.startTime = System.currentTimeMillis();
		// path keeps the relative url for callbacks and logs, while url is the full address, based
		// on the mrzj.api.url system property when it is set.
		request.url = System.getProperty("mrzj.api.url", "https://api.service.example/airforce")+url;
		request.requestEntity = requestEntity;
		// With no network, the callback gets onRequestTimeout and onRequestFinish(false) without
		// ever getting onStart, and null is returned.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			if (options!=null&&options.showNetworkToast) {
				ToastUtils.showToast(context, getErrorMessage(ERROR_NETWORK_CLOSED));
			}
			notifyResult(false, request, this.callback);
			return null;
		}
		if (this.callback!=null) {
			this.callback.onStart(request.path);
		}
		// The JSON form is stored and logged here; what gets sent comes from buildParams.
		request.requestString= JsonSerializer.toJson(requestEntity);
		// A zero or absent timeout falls back to 20000 ms on the shared client.
		if (options!=null&&options.timeoutMillis!=0) {
			httpClient.setTimeout(options.timeoutMillis);
		}else {
			httpClient.setTimeout(20000);
		}
		Logger.getInstance().info(" url:" + url + "--->请求参数:[ " + request.requestString + "  ]\n");
		return request;
	}
	
	void handleSuccess(ApiRequest request, byte[] responseBody, Class<? extends BaseResponseEntity> responseEntityClass, RequestOptions options){
		request.endTime = System.currentTimeMillis();
		// A cancelled request is not parsed and ends with onRequestError alone, with no
		// onRequestFinish and no logging.
		if (cancelled) {
			requesting = false;
			if (request.callback!=null) {
				request.callback.onRequestError(request.path, request);
			}
			return ;
		}
		if (responseBody!=null) {
			if (request!=null) {
				request.responseBody = new String(responseBody);
			}
		}
		try {
			// The body is parsed twice, as the base entity and as the requested class, and the
			// base fields (error code, success, message, status) are then copied from the first
			// onto the second.
			BaseResponseEntity  nullResponse = JsonParser.fromJson(request.responseBody, BaseResponseEntity.class);
			request.responseEntity = JsonParser.fromJson(request.responseBody, responseEntityClass);
			request.responseEntity.setErrorCode(nullResponse.getErrorCode());
			request.responseEntity.setSuccess(nullResponse.isSuccess());
			request.responseEntity.setMessage(nullResponse.getMessage());
			request.responseEntity.setStatus(nullResponse.getStatus());
			request.errorCode = request.responseEntity.getErrorCode();
			// 8001 表示登录已过期
			if(request.errorCode == 8001){
				// Processing goes on after this, so the caller still gets the success callbacks.
				handleLoginExpired();
			}
		}catch (Exception e) {
			if (request.callback != null) {
			request.message = getErrorMessage(ERROR_DATA);	
			notifyResult(false, request, request.callback);
			}
			return ;
		} 
			int errorCode = request.errorCode;
			if (options != null && options.showResponseMessage) {
				String message;
				// For 8001 the toast shows the generic text, since getErrorMessage has no case for
				// ERROR_SERVER, in place of the server's message.
				if(errorCode == 8001){
					message = getErrorMessage(ERROR_SERVER);
				}else{
					message = request.responseEntity.getMessage();
				}
				if (!TextUtils.isEmpty(message)) {
					ToastUtils.showToast(context,  message);
				}
			}
			// Success here means the reply arrived and parsed; the server's own code stays in
			// request.errorCode for the caller to check.
			this.notifyResult(true, request, request.callback);

		
	}
	
	private void handleLoginExpired(){
		ToastUtils.showToast(context,context.getResources().getString(R.string.str_name_login_guoqi));
		//清空用户状态 回到主界面
		UserSessionManager.getInstance(context.getApplicationContext()).logout();
		Intent intent= new Intent(context.getApplicationContext(), MrzjMainActivity.class);
		// The stored context is the application context, and Android requires
		// FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	void handleFailure(int statusCode, ApiRequest request, byte[] responseBody, RequestOptions options){
		Logger.getInstance().info("状态码 statusCode : " + statusCode);
		if (cancelled) {
			requesting = false;
			if (request.callback!=null) {
				request.callback.onRequestError(request.path, request);
			}
			return ;
	}
	// statusCode is only logged. The code stays ERROR_TIMEOUT (2) unless no body came back and
	// showTimeoutToast is on, which switches it to NO_RESPONSE_CODE with a timeout toast. For
	// example, with default options, a failure that carries a body keeps code 2 and shows no
	// toast.
	request.errorCode = ERROR_TIMEOUT;
	if (options!=null) {
		if (options.showTimeoutToast&&responseBody==null) {
			request.errorCode = ApiRequest.NO_RESPONSE_CODE;
			ToastUtils.showToast(context, getErrorMessage(ERROR_TIMEOUT));
			}else {
			if (options.showResponseMessage) {
					ToastUtils.showToast(context, getErrorMessage(ERROR_SERVER));
				}
		}
	}
	notifyResult(false, request, request.callback);
   }
	
	void notifyResult(boolean success, ApiRequest request, ApiCallback callback){
		requesting = false;
		// The first time uses endTime, which handleSuccess sets when it begins; the count time
		// runs from the start to now.
		Logger.getInstance().info("[ url:" + request.path + " code:" + request.errorCode + " time:"
                + (request.endTime - request.startTime) + "ms ] count time: "
                + (System.currentTimeMillis() - request.startTime));
		Logger.getInstance().error("success: " +success+" 接口:"+request.path+ "--->响应结果:" + request.responseBody + "\n");
		if (callback!=null) {
			// Every failure (no network, bad data, HTTP failure) goes to onRequestTimeout, and
			// onRequestFinish follows either callback.
			if (success) {
				callback.onRequestSuccess(request.path, request);
			}else {
				callback.onRequestTimeout(request.path, request);
			}
			callback.onRequestFinish(success, request.path, request);
		}
	}
	
	
	String getErrorMessage(int code) {
		String errMsg;
		switch (code) {
			case ERROR_NETWORK_CLOSED:
				errMsg =context.getResources().getString(R.string.str_name_network_not_open);
				break;
			case ERROR_TIMEOUT:
				errMsg = context.getResources().getString(R.string.str_name_connect_timeout);
				break;
			case ERROR_DATA:
				errMsg =context.getResources().getString(R.string.str_name_change_error);
				break;
			// ERROR_SERVER and any unknown code land here.
			default:
				errMsg =context.getResources().getString(R.string.str_name_other_error);
				break;
		}
		return errMsg;
	}
	
    private RequestParams buildParams(ApiRequest request) {
		// Each field of the request entity becomes a parameter. salt is the signature of those
		// same fields under the current user's token, so salt is not part of its own digest.
		RequestParams params  = new RequestParams(ObjectFieldMapper.objectToMap(request.requestEntity));
		params.add("salt", sign(ObjectFieldMapper.objectToMap(request.requestEntity), UserSessionManager.getInstance(context.getApplicationContext()).getUser().getToken()));

		return params;
	}

	private String sign(Map<String, String> params, String secret) {

		String digest = "";
		String salt = "";

		// Sort the parameter name
		Iterator<Map.Entry<String, String>> itMap = params.entrySet().iterator();
		List<String> keyList = new ArrayList<String>();

		while (itMap.hasNext()) {
			Map.Entry<String, String> entry = itMap.next();
			keyList.add(entry.getKey() + "=" + entry.getValue());
		}

		Collections.sort(keyList);
		for (int i = 0; i < keyList.size(); i++) {
			digest += (keyList.get(i) + "&");
		}

		digest += secret;
		salt = Md5Utils.md5Upper(digest);


		Logger.getInstance().error("salt : " + salt);
		return salt;
	}
    
}
