/*
 * Builds JSON text by hand. toJson handles lists, arrays and maps, recursing into nested
 * containers and quoting strings with JSONObject.quote; anything else goes to objectToJson.
 * objectToJson writes null and blank values as empty strings, numbers and booleans as they are,
 * and other objects as a JSON object built from the public getters that match their declared
 * fields. buildAccessorName and hasMethod supply that getter lookup.
 */
package com.peltetra.mrzjclient.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON序列化
 * 
 */
public class JsonSerializer {

	/**
	 * 将对象转为json格式的字符串
	 * 
	 * @param obj
	 *            需要转换为json格式的对象
	 * @return JSON字符串
	 */
	public static String toJson(Object obj) {
		// Strings are quoted and escaped by JSONObject.quote.
		StringBuffer json = new StringBuffer();
		// Lists, arrays and maps share one pattern: each entry is appended followed by a comma,
		// then one trailing comma is trimmed before the closing bracket or brace.
		if (obj instanceof List) {
			json.append("[");
			for (Object element : (List<?>) obj) {
				if (element instanceof List) {
					json.append(toJson(element)).append(",");
				} else if (element instanceof Object[]) {
					json.append(toJson(element)).append(",");
				} else if (element instanceof Map) {
					json.append(toJson(element)).append(",");
				} else if (element instanceof String) {
					json.append(JSONObject.quote((String) element)).append(",");
				} else {
					json.append(JsonSerializer.objectToJson(element)).append(",");
				}
			}

			// For an empty list the last character is the opening bracket, so nothing is trimmed
			// and the result is "[]". For ["a", 1] the text goes from ["a",1, to ["a",1].
			if (',' == json.charAt(json.length() - 1)) {
				json.deleteCharAt(json.length() - 1);
			}

			json.append("]");
		} else if (obj instanceof Object[]) {
			json.append("[");
			for (Object element : (Object[]) obj) {
				if (element instanceof List) {
					json.append(JsonSerializer.toJson(element)).append(",");
				} else if (element instanceof Object[]) {
					json.append(JsonSerializer.toJson(element)).append(",");
				} else if (element instanceof Map) {
					json.append(JsonSerializer.toJson(element)).append(",");
				} else if (element instanceof String) {
					json.append(JSONObject.quote((String) element)).append(",");
				} else {
					json.append(JsonSerializer.objectToJson(element)).append(",");
				}
			}

			if (',' == json.charAt(json.length() - 1)) {
				json.deleteCharAt(json.length() - 1);
			}
			json.append("]");
		} else if (obj instanceof Map) {
			json.append("{");
			Map<?, ?> map = (Map<?, ?>) obj;
			// Keys are written through their toString inside quotes, and values use the same
			// dispatch as list elements, so {k=[1]} becomes {"k":[1]}.
			for (Object key : map.keySet()) {
				Object value = map.get(key);
				if (value instanceof List) {
					json.append("\"").append(key).append("\"").append(":");
					json.append(JsonSerializer.toJson(value)).append(",");
				} else if (value instanceof Object[]) {
					json.append("\"").append(key).append("\"").append(":");
					json.append(JsonSerializer.toJson(value)).append(",");
				} else if (value instanceof Map) {
					json.append("\"").append(key).append("\"").append(":");
					json.append(JsonSerializer.toJson(value)).append(",");
				} else if (value instanceof String) {
					json.append("\"").append(key).append("\"").append(":")
							.append(JSONObject.quote((String) value))
							.append(",");
				} else {
					json.append("\"").append(key).append("\"").append(":")
							.append(JsonSerializer.objectToJson(value))
							.append(",");
				}
			}

			if (',' == json.charAt(json.length() - 1)) {
				json.deleteCharAt(json.length() - 1);
			}
			json.append("}");
		} else {
			// A top-level value that is not a list, array or map goes to objectToJson, even when
			// it is a String.
			json.append(JsonSerializer.objectToJson(obj));
		}

		return json.toString();
	}

	/**
	 * 对象转换为JSON字符串
	 * 
	 * @param obj
	 *            需要转换为json格式的对象
	 * @return JSON字符串
	 */
	private static String objectToJson(Object obj) {
		StringBuilder json = new StringBuilder();
		// Null, the empty string and the literal string "null" all come out as an empty JSON
		// string.
		if (obj == null || obj.equals("") || obj.equals("null")) {
			json.append("\"\"");
		} else if (obj instanceof Number || obj instanceof Boolean) {
			// Numbers and booleans in lists and maps are written as they are.
			json.append(obj);
		} else {
			Class<?> clazz = obj.getClass();
			// Only fields declared on the runtime class itself are visited, so inherited fields
			// are left out. Declared methods are used to confirm that a getter exists before it is
			// looked up as a public method.
			Method[] methods = clazz.getDeclaredMethods();
			Field[] fields = clazz.getDeclaredFields();
			json.append("{");
			for (Field f : fields) {
				try {
					String fieldType = f.getType().getSimpleName();
					// For a field named age this gives getAge. A field without such a getter is
					// skipped entirely, key included.
					String accessorName = JsonSerializer.buildAccessorName(f
							.getName(), "get", null);
					if (JsonSerializer.hasMethod(methods, accessorName)) {
						Method method = clazz.getMethod(accessorName);
						json.append("\"").append(f.getName()).append("\"")
								.append(":");
						Object value = method.invoke(obj);
						// The branch is chosen by the field's declared simple type name, not by
						// the runtime class of the value.
						if("String".equals(fieldType)){
							if (value == null) {
								json.append("\"").append("").append("\"")
								.append(",");
							} else {
								json.append(JSONObject.quote((String) value))
								.append(",");
							}
						}else if ("Date".equals(fieldType)) {
							// A null Date is written as an empty string, like a null String.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
							// A Date is written as a quoted string in the pattern yyyy-MM-dd
							// HH:mm:ss with zero-padded fields.
							json.append("\"").append(value == null ? "" : sdf.format((Date)value)).append("\"").append(",");
						} else {
							// Integer and int must match exactly, while Long, Double and Boolean
							// are compared ignoring case so their primitive forms also match.
							// These values are appended unquoted, so a null wrapper prints as
							// null.
							if ("Integer".equals(fieldType) || "int".equals(fieldType)) {
								json.append(value).append(",");
							} else if ("Long".equalsIgnoreCase(fieldType)) {
								json.append(value).append(",");
							} else if ("Double".equalsIgnoreCase(fieldType)) {
								json.append(value).append(",");
							} else if ("Boolean".equalsIgnoreCase(fieldType)) {
								json.append(value).append(",");
							} else {
								// Any other field type, such as a nested bean, list or map, is
								// serialized recursively through toJson.
								json.append(JsonSerializer.toJson(value)).append(",");
							}
						}
					}
				} catch (Exception ex) {}
			}

			// An object with no readable fields yields "{}" because the last character is then the
			// opening brace.
			if (',' == json.charAt(json.length() - 1)) {
				json.deleteCharAt(json.length() - 1);
			}
			json.append("}");
		}

		return json.toString();
	}

	/**
	 * 生成对象访问器的名称
	 * 
	 * @param propertyName
	 *            属性名称
	 * @param prefix
	 *            访问器前置文本
	 * @param locale
	 *            字符码元
	 * @return 生成的访问器的名称
	 */
	public static String buildAccessorName(String propertyName, String prefix, Locale locale) {
		// A null or empty property name produces no accessor name.
		if (null == propertyName || "".equals(propertyName)) {
			return null;
		}

		if (null == locale) {
			// Without a locale, the first letter is uppercased using Locale.CHINA.
			locale = Locale.CHINA;
		}

		// Only the first character is uppercased and the rest is kept as is, so ("userName",
		// "get") gives "getUserName".
		return prefix + propertyName.substring(0, 1).toUpperCase(locale)
				+ propertyName.substring(1);
	}

	/**
	 * 判断方法数组中是否存在指定名称的方法
	 * 
	 * @param methods 方法数组
	 * @param name 方法名称
	 * @return 存在时返回true
	 */
	public static boolean hasMethod(Method[] methods, String name) {
		boolean hasMethod = false;
		// Matching is by name only, so any overload with that name counts.
		for (Method method : methods) {
			if (name.equals(method.getName())) {
				hasMethod = true;
				break;
			}
		}

		return hasMethod;
	}
}
