/*
 * Turns a payment result returned for request code 10 into a local broadcast and a toast. The
 * "pay_result" extra is matched without regard to case against success, fail and cancel. The
 * "mrzj.action.pay.option" broadcast carries payFlag true only for success and false otherwise,
 * the same contract WXPayEntryActivity uses.
 */
package com.peltetra.mrzjclient.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.ToastUtils;

public class UPPayEntryActivity extends BaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starting at -2 means a non-empty result other than the three known words is reported as
        // a cancellation.
        int payCode = -2;
        if (data != null && requestCode == 10) {
            Bundle bundle = data.getExtras();
            String str = bundle == null ? null : bundle.getString("pay_result");
            // With no data, another request code, or a missing or empty result, nothing is
            // broadcast or shown, and this activity does not finish itself here.
            if (!TextUtils.isEmpty(str)) {
                if (str.equalsIgnoreCase("success")) {
                    payCode = 0;
                } else if (str.equalsIgnoreCase("fail")) {
                    payCode = -1;
                } else if (str.equalsIgnoreCase("cancel")) {
                    payCode = -2;
                }

                Intent intent = new Intent("mrzj.action.pay.option");

                switch (payCode) {
                    case 0:
                        intent.putExtra("payFlag", true);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        ToastUtils.showToast(UPPayEntryActivity.this, "支付成功");
                        break;
                    case -1:
                        intent.putExtra("payFlag", false);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        ToastUtils.showToast(UPPayEntryActivity.this, "支付失败");
                        break;
                    case -2:
                        intent.putExtra("payFlag", false);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        ToastUtils.showToast(UPPayEntryActivity.this, "您已取消支付");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
