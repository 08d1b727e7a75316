package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Plain stand-in for the UnionPay payment SDK, which can't be had here: it opens the given pay
 * Activity (the PayActivity stand-in) for result with request code 10, the code the app's
 * onActivityResult reads the "pay_result" extra under.
 */
public class UPPayAssistEx {

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId,
                                    String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
        return 0;
    }
}
