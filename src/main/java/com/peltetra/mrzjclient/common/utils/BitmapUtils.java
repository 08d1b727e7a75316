package com.peltetra.mrzjclient.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class BitmapUtils {
	public static Bitmap compressBitmap(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		while (baos.toByteArray().length / 1024 > 100 && options > 0) {
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	public static byte[] readStream(InputStream inStream) throws Exception {
		byte[] buffer = new byte[1024];
		int len;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;

	}

	private static byte[] readFileBytes(String picUrl) {
		byte[] data = null;
		try {
			InputStream inStream = new FileInputStream(picUrl);
			byte[] byteArray = readStream(inStream);
			data = byteArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public static void uploadFile(String url, String random, String currentHour, com.qiniu.android.a.j uploadProgressHandler, com.qiniu.android.a.q completionHandler) {
        com.qiniu.android.a.m um = new com.qiniu.android.a.m();
        byte[] data = readFileBytes(url);
        um.a(data, random,
                currentHour, uploadProgressHandler, completionHandler);
    }
}
