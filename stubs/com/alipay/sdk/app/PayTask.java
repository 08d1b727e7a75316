package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Plain stand-in for the Alipay payment SDK, which can't be had here: pay() pays nothing and
 * answers in Alipay's result format with resultStatus 6001 (cancelled). Only a test's own call to
 * setNextResultStatus can make the next pay() answer another status, e.g. 9000 (paid).
 */
public class PayTask {
    private static String nextResultStatus;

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
     * resultStatus={..};result={..};memo={..}.
     */
    public String pay(String orderInfo) {
        String status = takeResultStatus();
        String memo;
        switch (status) {
            case "9000":
                memo = "支付成功";
                break;
            case "6001":
                memo = "用户中途取消";
                break;
            case "6002":
                memo = "网络连接出错";
                break;
            default:
                memo = "支付失败";
                break;
        }
        String result = "9000".equals(status) && orderInfo != null ? orderInfo : "";
        return "resultStatus={" + status + "};result={" + result + "};memo={" + memo + "}";
    }
}
