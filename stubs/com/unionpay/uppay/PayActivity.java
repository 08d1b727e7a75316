package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plain stand-in for UnionPay's payment screen: it pays nothing and finishes at once with the
 * result extra pay_result = "cancel". Only a test's own call to setNextPayResult can make the
 * next one answer otherwise, e.g. "success".
 */
public class PayActivity extends Activity {
    private static String nextPayResult;

    /**
     * For tests only: what the next PayActivity answers ("success", "fail" or "cancel").
     */
    public static synchronized void setNextPayResult(String payResult) {
        nextPayResult = payResult;
    }

    private static synchronized String takePayResult() {
        String result = nextPayResult != null ? nextPayResult : "cancel";
        nextPayResult = null;
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", takePayResult());
        setResult(RESULT_OK, data);
        finish();
    }
}
