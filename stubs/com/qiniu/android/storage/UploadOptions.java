package com.qiniu.android.storage;

import java.util.Map;

/**
 * Stand-in for the Qiniu upload SDK: the options of one upload; only the progress handler is used.
 */
public class UploadOptions {
    final UpProgressHandler progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, UpProgressHandler progressHandler, Object cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
