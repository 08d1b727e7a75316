/*
 * Shrinks a bitmap by re-encoding it as JPEG at falling quality, reads streams and files fully
 * into byte arrays, and uploads a local file through a Qiniu UploadManager with the caller's key,
 * token, handler and options. uploadFile loads the whole file into memory through readFileBytes
 * and readStream before calling put.
 */
package com.peltetra.mrzjclient.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class BitmapUtils {
	public static Bitmap compressBitmap(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Quality drops by 10 per pass until the JPEG is at most 100 KB by integer division (so up
		// to 102399 bytes passes) or quality reaches 0, giving at most ten re-encodings: 90, 80,
		// down to 0.
		while (baos.toByteArray().length / 1024 > 100 && options > 0) {
			// The buffer is emptied before each retry; otherwise the new encoding would be
			// appended to the old bytes and the size test would keep growing.
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The smallest encoding is decoded into a new Bitmap, and the input bitmap is left
		// unchanged.
		return BitmapFactory.decodeStream(isBm, null, null);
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
		// Both streams are closed here, so a caller hands over ownership of inStream.
		inStream.close();
		return data;

	}

	private static byte[] readFileBytes(String picPath) {
		byte[] data = null;
		try {
			InputStream inStream = new FileInputStream(picPath);
			data = readStream(inStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public static void uploadFile(String filePath, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        UploadManager um = new UploadManager();
        // If reading failed, data is null, and that null is passed straight to put.
        byte[] data = readFileBytes(filePath);
        um.put(data, key,
                token, completionHandler, options);
    }
}
