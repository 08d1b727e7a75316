/*
 * Receives callbacks from the WeChat SDK. Each incoming intent goes to IWXAPI.handleIntent, which
 * calls back onReq or onResp on this activity. A payment response becomes an
 * "mrzj.action.pay.option" local broadcast with a boolean payFlag plus a toast, matching
 * UPPayEntryActivity. The activity finishes after any response.
 */
package com.peltetra.mrzjclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mrs_header_layout);
        // Created once per instance and reused for intents that arrive through onNewIntent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent, not the one that started
        // the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // 5: 微信支付结果
        if (resp.getType() == 5) {
            Intent intent = new Intent("mrzj.action.pay.option");
            // errCode 0 is success, -1 failure and -2 cancellation; any other code sends no
            // broadcast and shows no toast.
            switch (resp.errCode) {
                case 0:
                    intent.putExtra("payFlag", true);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    ToastUtils.showToast(WXPayEntryActivity.this, "支付成功");
                    break;
                case -1:
                    intent.putExtra("payFlag", false);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    ToastUtils.showToast(WXPayEntryActivity.this, "支付失败");
                    break;
                case -2:
                    intent.putExtra("payFlag", false);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    ToastUtils.showToast(WXPayEntryActivity.this, "您已取消支付");
                    break;
                default:
                    break;
            }
        }
        // Runs for every response, including ones that are not payment results.
        finish();
    }


}
