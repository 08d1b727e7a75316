/*
 * A mutable record of one API call that ApiClient fills in as it runs: the relative path and full
 * url, timing, the serialized request, the raw and parsed response, and an error code.
 */
package com.peltetra.mrzjclient.common.utils.request;

import com.peltetra.mrzjclient.entity.request.BaseRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;

public class ApiRequest {

	public static int NO_RESPONSE_CODE = 3213213;
	/**
	 * Computed once when the class loads, from the value NO_RESPONSE_CODE has at that time.
	 */
	public static int SECOND_ERROR_CODE =NO_RESPONSE_CODE+1;
	
	public int errorCode;
	public String message;
	
	public long startTime;
	public long endTime;
	
	public String requestString;
	public String path;
	public String url;
	
	public String responseBody;
	
	public BaseRequestEntity requestEntity;
	public BaseResponseEntity responseEntity;

	ApiCallback callback;
	
	public ApiRequest(String path){
		this.path = path;
	}
}
