/*
 * Parses a JSON object string into an instance of the given class by checking it with JSONObject
 * and passing its re-serialized text to JsonMapper; null input or malformed JSON returns null.
 */
package com.peltetra.mrzjclient.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析类
 * 
 */
public class JsonParser {

	/**
	 * JSON字符串转换为指定对象的实例
	 * 
	 * @param jsonString JSON字符串
	 * @param clazz 目标类型
	 * @return 目标对象，解析失败时为null
	 */
	public static <T> T fromJson(String jsonString, Class<T> clazz) {
		T result = null;
		if (jsonString != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				result = JsonMapper.fromJson(jsonObj.toString(), clazz);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}
}
