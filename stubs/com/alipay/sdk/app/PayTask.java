package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Plain stand-in for the Alipay payment SDK, which can't be had here: pay() pays nothing and
 * answers in Alipay's result format with resultStatus 6001 (cancelled). Only a test's own call to
 * setNextResultStatus can make the next pay() answer another status, e.g. 9000 (paid).
 */
public class PayTask {
    private static String nextResultStatus;

    /**
     * Ignores the activity; the real SDK shows its payment screen over it.
     */
    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the status the next pay() answers with; later calls answer 6001 again.
     */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : "6001";
        nextResultStatus = null;
        return status;
    }

    /**
     * Blocks like the SDK (callers run it off the main thread) and returns
     * resultStatus={..};result={..};memo={..}, of which the app reads the status.
     */
    public String pay(String orderInfo) {
        return "resultStatus={" + takeResultStatus() + "};result={};memo={}";
    }
}
