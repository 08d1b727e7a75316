package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Plain stand-in for the WeChat SDK, which can't be had here. No WeChat app is installed, so
 * isWXAppInstalled/isWXAppSupportAPI answer false and a PayReq pays nothing. Only a test's own
 * call to setNextPayResult makes WeChat count as installed for the next payment, which it then
 * answers the way WeChat does: by starting the app's <package>.wxapi.WXPayEntryActivity with the
 * extras handleIntent turns into a pay BaseResp (type 5).
 */
public class WXAPIFactory {
    static final String EXTRA_ERR_CODE = "wxapi_pay_errcode";
    static final int TYPE_PAY = 5;

    private static Integer nextPayErrCode;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    /**
     * For tests only: WeChat counts as installed for the next PayReq sent, which is answered with
     * errCode (0 paid, -1 failed, -2 cancelled).
     */
    public static synchronized void setNextPayResult(int errCode) {
        nextPayErrCode = errCode;
    }

    private static synchronized Integer takeNextPayErrCode() {
        Integer errCode = nextPayErrCode;
        nextPayErrCode = null;
        return errCode;
    }

    private static synchronized boolean hasNextPayResult() {
        return nextPayErrCode != null;
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;
        // Set once a test's pending answer was taken by this handle's PayReq.
        private boolean answered;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            Integer errCode = takeNextPayErrCode();
            if (errCode == null) {
                return false;
            }
            answered = true;
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, errCode.intValue());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return answered || hasNextPayResult();
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
            // Any non-null intent is read as a pay answer, -2 (cancelled) when the extra is
            // missing; the WeChat SDK returns false for an intent WeChat did not send.
            handler.onResp(new BaseResp(TYPE_PAY, intent.getIntExtra(EXTRA_ERR_CODE, -2)));
            return true;
        }
    }
}
