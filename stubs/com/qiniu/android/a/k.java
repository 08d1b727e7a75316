package com.qiniu.android.a;

/**
 * Stand-in for the Qiniu upload SDK (names as the app imports them): told how far an upload is
 * (0 to 1).
 */
public interface k {
    void a(String key, double percent);
}
