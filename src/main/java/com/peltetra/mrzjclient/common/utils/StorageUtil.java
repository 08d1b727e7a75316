/*
 * Static helpers for external storage paths and simple file checks. getImageDir builds on
 * getSdCardPath, but it only builds a string: it neither checks that storage is mounted nor
 * creates the directory.
 */
package com.peltetra.mrzjclient.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储工具
 */
public class StorageUtil {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 图片目录（拍照头像等），与序列化缓存同在 mrzj 目录下
     */
    public static String getImageDir() {
        // For a storage root of /storage/emulated/0, this gives /storage/emulated/0/mrzj/image.
        return getSdCardPath() + "/mrzj/image";
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFiles(String[] paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path != null) {
                // The boolean result of delete is ignored, so missing files and failed deletions
                // pass without notice.
                new File(path).delete();
            }
        }
    }
}
