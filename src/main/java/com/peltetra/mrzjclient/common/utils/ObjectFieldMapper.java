/*
 * Turns an object's fields into a name-to-text map. Only the fields declared on the runtime class
 * are read, not inherited ones, and each name and value is logged at error level.
 */
package com.peltetra.mrzjclient.common.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ObjectFieldMapper {
	public static Map<String, String> objectToMap(Object object) {
		Map<String, String> map = new HashMap<String, String>();
		Field[] fields = object.getClass().getDeclaredFields();

		for (Field field : fields) {
			field.setAccessible(true);
			String key = field.getName();
			String value = null;
			try {
				// String.valueOf turns a null field into "null", and the check below drops that
				// text along with "", so such fields are left out of the map.
				value = String.valueOf(field.get(object));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			Logger.getInstance().error("key：" + key + " , value:" + value);
			// 判断值得有效性,不为空,不为null
			if (!TextUtils.isEmpty(value) && !value.equals("null")) {
				map.put(key, value);
			}
		}
		return map;
	}
}
