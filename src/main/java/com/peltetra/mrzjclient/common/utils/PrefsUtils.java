/*
 * Stores, reads and removes single values in the private preferences file mrzj_data. putValue
 * picks the typed editor method from the value's runtime type, and getValue picks the typed getter
 * from the default's type, so a value should be read back with a default of the same type it was
 * stored as. Writes go through EditorApplier, which calls apply when it is available and commit
 * otherwise.
 */
package com.peltetra.mrzjclient.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 首选项数据存取工具类
 * 
 */
public class PrefsUtils {
	
	/**
	 * 保存key-value数据到本地
	 * 
	 * @param context 上下文对象
	 * @param key 键
	 * @param value 值
	 */
	public static void putValue(Context context, String key, Object value) {
		// A null value is ignored and leaves any existing entry untouched; removeValue is what
		// deletes an entry.
		if(null == value) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("mrzj_data",
				Context.MODE_PRIVATE).edit();
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// Other types, such as Double, are stored as their toString text and must be read back
			// with a String default.
			editor.putString(key, value.toString());
		}
		EditorApplier.applyEditor(editor);
	}

	/**
	 * 根据Key从本地取出对应的数据
	 * 
	 * @param context 上下文对象
	 * @param key 键
	 * @param defVal 默认值
	 * @return Key对应的值
	 */
	public static Object getValue(Context context, String key, Object defVal) {
		SharedPreferences sharedpre = context.getSharedPreferences("mrzj_data",
				Context.MODE_PRIVATE);
		// The default's type decides which getter is used. Reading a key stored under a different
		// type makes SharedPreferences throw ClassCastException.
		if (defVal instanceof String) {
			return sharedpre.getString(key, (String) defVal);
		} else if (defVal instanceof Integer) {
			return sharedpre.getInt(key, (Integer) defVal);
		} else if (defVal instanceof Boolean) {
			return sharedpre.getBoolean(key, (Boolean) defVal);
		} else if (defVal instanceof Float) {
			return sharedpre.getFloat(key, (Float) defVal);
		} else if (defVal instanceof Long) {
			return sharedpre.getLong(key, (Long) defVal);
		}
		
		// A null default, or one of an unlisted type, returns null without reading anything.
		return null;
	}
	
	/**
	 * 移除首选项的值
	 * 
	 * @param context 上下文对象
	 * @param key 键
	 */
	public static void removeValue(Context context, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences("mrzj_data",
				Context.MODE_PRIVATE).edit();
		editor.remove(key);
		
		EditorApplier.applyEditor(editor);
	}
	
	/**
	 * 优先使用apply()异步提交，不可用时退回commit()
	 */
	private static class EditorApplier {
		/**
		 * Looked up once when the class is first used; null when the editor has no apply method.
		 */
		private static final Method applyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			Method applyMeth = null;
			try {
				applyMeth = SharedPreferences.Editor.class.getMethod("apply");
			} catch (NoSuchMethodException unused) {
			}
			return applyMeth;
		}

		public static void applyEditor(SharedPreferences.Editor editor) {
			try {
				if(null != applyMethod) {
					// apply writes to disk asynchronously, while commit writes synchronously.
					applyMethod.invoke(editor);
				} else {
					editor.commit();
				}
			} catch (IllegalArgumentException unused) {
				// Any reflection failure falls back to commit so the change is still saved.
				editor.commit();
			} catch (IllegalAccessException unused) {
				editor.commit();
			} catch (InvocationTargetException unused) {
				editor.commit();
			}
		}
	}
}
