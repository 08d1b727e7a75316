/*
 * Static image helpers that keep no state. getPathFromUri turns a content or file Uri into a file
 * path, loadBitmap decodes that file downsampled so its longer side is at most 1280 px, and
 * roundCorners returns a rounded copy of a bitmap.
 */
package com.peltetra.mrzjclient.common.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片文件工具
 */
public class ImageFileUtils {
    // 读入的图片长边不超过此值
    private static final int MAX_SIDE = 1280;

    /**
     * 返回圆角副本
     */
    public static Bitmap roundCorners(Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        // Transparent ARGB_8888 bitmap of the same size; the source bitmap itself is left
        // untouched.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle was painted, so the corners
        // stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return output;
    }

    /**
     * 相册返回的 Uri 转为文件路径，取不到时返回 null
     */
    public static String getPathFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path, so no content query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            // Any query failure is logged, and the method returns null, as it does for a missing
            // row.
            Logger.getInstance().error("getPathFromUri error: " + uri);
        } finally {
            // Closed in finally so that the cursor is released on both success and failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 按比例缩小读入图片
     */
    public static Bitmap loadBitmap(String path) throws IOException {
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits: a 4000x3000 image gives 4000, then
        // 2000, then 1000 ≤ 1280, so sampleSize is 4. If the bounds could not be read, the
        // dimensions are negative and sampleSize stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null result means the file exists but could not be decoded as an image.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }
}
