/*
 * Starts a payment through one of three channels chosen by an int source (1 WeChat, 2 Alipay, 3
 * UnionPay). Each outcome becomes a toast, a PayCallback result and an optional restart of the
 * main screen on its order tab. Alipay runs on a PayRunnable thread and returns through the
 * Handler to handleMessage. WeChat and UnionPay register an OrderOptionReceiver on the app's
 * LocalBroadcastManager and learn the outcome from a mrzj.action.pay.option broadcast carrying a
 * payFlag extra. The listener is read only when an outcome is reported, and a null payment reports
 * at once, so set it before calling pay.
 */
package com.peltetra.mrzjclient.module.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.entity.WeChatPamentEntity;
import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class PayUtils implements Handler.Callback {

    /**
     * Created with the object, so it binds to the Looper of the thread that constructs PayUtils;
     * that thread must have one, and Alipay results are handled there.
     */
    Handler handler = new Handler(this);

    Activity activity;
    //是否跳转至订单页
    private boolean jumpToOrderTab;
    /**
     * Set by registerPayReceiver and used by the receiver to unregister itself; it is null until
     * the first WeChat or UnionPay payment.
     */
    LocalBroadcastManager localBroadcastManager;
    //回调方法
    private PayCallback listener;
    //银联支付模式参数
    private final String defaultPayType = "00";

    public PayUtils(Activity activity, boolean pJumpToOrderTab) {
        this.activity = activity;
        jumpToOrderTab = pJumpToOrderTab;
    }

    public void setListener(PayCallback listener) {
        this.listener = listener;
    }

    /**
     * Only what == 2, the Alipay source that PayRunnable posts, is handled. Returning false lets
     * the Handler also run its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // msg.obj is the raw string PayTask.pay returned; the parser pulls the
                // resultStatus out of it.
                PayResultParser payResultParser = new PayResultParser((String) msg.obj);
                // 获取resultStatus码
                String resultStatus = payResultParser.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(activity,
                            activity.getResources().getString(R.string.str_name_pay_successed));
                    if (listener != null) {
                        listener.onResult(true);
                    }
                } else {
                    // 判断resultStatus 为非“9000”则代表支付失败
                    if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtils.showToast(activity,
                                activity.getResources().getString(R.string.str_name_network_connect_error));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showToast(activity,
                                activity.getResources().getString(R.string.str_name_cancel_pay));
                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.showToast(activity,
                                activity.getResources().getString(R.string.str_name_cancel_pay));
                    }
                    // Any status other than 9000 counts as failure here, including null when none
                    // is parsed.
                    if (listener != null) {
                        listener.onResult(false);
                    }
                }
                // Runs after success and failure alike.
                jumpToOrderTab();
                break;
        }
        return false;
    }

    private void jumpToOrderTab() {
        if (jumpToOrderTab) {
            Intent intent = new Intent(activity, MrzjMainActivity.class);
            // A new task in place of the old one: CLEAR_TASK works only together with NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("toOrderTab", "toOrderTab");
            activity.startActivity(intent);
        }
    }

    /**
     * Dispatches on paysource. A null payment object counts as paid: the listener gets true and
     * the order tab may open, with no channel contacted. A non-null object with an unknown source,
     * or source 1 with something other than a WeChatPamentEntity, does nothing at all.
     */
    public void pay(Object PaymenResult, int paysource) {
        if (PaymenResult != null) {
            if (1 == paysource) {
                // The receiver is registered before anything below can send the failure broadcast,
                // so those broadcasts reach this payment's receiver.
                if (PaymenResult instanceof WeChatPamentEntity) {
                    // 微信支付
                    registerPayReceiver();
                    WeChatPamentEntity wxpay = (WeChatPamentEntity) PaymenResult;
                    if (TextUtils.isEmpty(wxpay.getAppId())) {//没有appid时直接发送支付结果广播
                        // The broadcast has no payFlag extra, so the receiver reads false and
                        // reports failure.
                        LocalBroadcastManager.getInstance(activity.getApplicationContext())
                                .sendBroadcast(new Intent("mrzj.action.pay.option"));
                    } else {
                        PayReq req = new PayReq();
                        req.appId = wxpay.getAppId();
                        req.partnerId = wxpay.getPartnerId();
                        req.prepayId = wxpay.getPrepayId();
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = wxpay.getNonceStr();
                        req.timeStamp = wxpay.getTimeStamp();
                        req.sign = wxpay.getSign();
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
                        msgApi.registerApp(req.appId);
                        msgApi.sendReq(req);
                        // 微信未安装且不支持接口时提示客户端错误
                        if (!msgApi.isWXAppInstalled() && !msgApi.isWXAppSupportAPI()) {
                            // Same failure broadcast as above, with a client-error toast added.
                            LocalBroadcastManager.getInstance(activity.getApplicationContext())
                                    .sendBroadcast(new Intent("mrzj.action.pay.option"));
                            ToastUtils.showToast(activity,
                                    activity.getResources().getString(R.string.str_name_client_error));
                        }
                    }
                }
            } else if (2 == paysource) {
                // 支付宝
                Runnable payRunnable = new PayRunnable(this, PaymenResult, paysource);
                // Source 2 is also the msg.what that handleMessage matches. The payment object
                // must be a String for PayRunnable's cast.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (3 == paysource) {
                // 银联
                registerPayReceiver();
                // The outcome comes back only through the receiver registered just above.
                // PaymenResult must be a String here.
                UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, (String) PaymenResult,
                        defaultPayType);
            }
        } else {//无支付信息时直接回调成功
            if (listener != null) {
                listener.onResult(true);
            }
            jumpToOrderTab();
        }
    }

    /**
     * Each call adds a fresh OrderOptionReceiver, and each one removes itself after its first
     * broadcast.
     */
    private void registerPayReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("mrzj.action.pay.option");

        //使用应用上下文注册广播
        localBroadcastManager = LocalBroadcastManager
                .getInstance(activity.getApplicationContext());
        localBroadcastManager.registerReceiver(new OrderOptionReceiver(), mIntentFilter);
    }

    public class OrderOptionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returning here leaves the receiver registered.
            if (activity == null || intent == null)
                return;
            // A missing payFlag extra reads as false, that is, failure.
            boolean payFlag = intent.getBooleanExtra("payFlag", false);
            if (listener != null) {
                listener.onResult(payFlag);
            }
            jumpToOrderTab();
            //取消广播
            if (localBroadcastManager != null) {
                localBroadcastManager.unregisterReceiver(this);
            }
        }
    }

    /**
     * 支付结果回调接口
     */
    public interface PayCallback {
        void onResult(boolean payFlag);
    }
}
