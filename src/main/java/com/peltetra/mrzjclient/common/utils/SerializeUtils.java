/*
 * Stores objects under a string key as Java-serialized files in a fixed folder on external
 * storage, and reads them back as a requested type. serialize first deletes any earlier file for
 * the key and then writes the new one. deserialize only resolves classes from the app's entity
 * package and ArrayList, and any failure, including a type mismatch, yields null.
 */
package com.peltetra.mrzjclient.common.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class SerializeUtils {
	public static File serDir = new File(Environment
			.getExternalStorageDirectory() + "/mrzj/ser_object/");

	public static File getSerFile(String key) {
		// Each key maps to one file, so saving under the same key replaces the earlier object.
		return new File(serDir, "/" + key);

	}

	public static void serialize(Object object, String key) {
		DeviceInfoUtils.deleteRecursively(getSerFile(key));
		// mkdirs runs on every call, so the folder is created again if it was removed.
		serDir.mkdirs();
		ObjectOutputStream objectOut = null;
		try {
			objectOut = new ObjectOutputStream(new FileOutputStream(
					getSerFile(key)));
			objectOut.writeObject(object);
			Logger.getInstance().error("序列化成功!!");
		} catch (IOException e) {
			Logger.getInstance().error("序列化失败: " + e);
			e.printStackTrace();
		} finally {
			try {
				if (objectOut != null) {
					objectOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	@SuppressWarnings("unchecked")
	public static <T> T deserialize(String key, Class<T> clazz) {
		ObjectInputStream objectIn = null;
		Object readObject = null;
		T t = null;
		try {
			objectIn = new ObjectInputStream(new FileInputStream(getSerFile(key))) {
				// The folder is shared with other apps: only the app's entities and their lists
				// are read back.
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Every class named in the stream passes through this check, so a list of
					// entities is accepted, but a list holding any other type fails.
					if (!desc.getName().startsWith("com.peltetra.mrzjclient.entity.") && !desc.getName().equals("java.util.ArrayList")) {
						throw new InvalidClassException(desc.getName(), "not read back");
					}
					return super.resolveClass(desc);
				}
			};
			// 实例化失败（例如没有无参构造方法）时按反序列化失败处理
			clazz.newInstance();
			readObject = objectIn.readObject();
			// If the file held a null, toString throws here, and the result is also null.
			Logger.getInstance().error("反序列化成功!!" + readObject.toString());
			// cast throws ClassCastException on a type mismatch, which the catch turns into a null
			// result.
			t = clazz.cast(readObject);
		} catch (Exception e) {
			Logger.getInstance().error("反序列化失败: " + e);
			e.printStackTrace();
		} finally {
			try {
				if (objectIn != null) {
					objectIn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return t;
	}
}
