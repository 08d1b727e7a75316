package com.qiniu.android.a;

import java.util.Map;

/**
 * Stand-in for the Qiniu upload SDK (names as the app imports them): the options of one upload; only
 * the progress handler is used.
 */
public class q {
    final k progressHandler;

    public q(Map<String, String> params, String mimeType, boolean checkCrc, k progressHandler, Object cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
