package com.qiniu.android.storage;

/**
 * Stand-in for the Qiniu upload SDK: told how far an upload is (0 to 1).
 */
public interface UpProgressHandler {
    void progress(String key, double percent);
}
