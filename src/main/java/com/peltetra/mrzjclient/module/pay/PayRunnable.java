/*
 * Runs one Alipay payment off the calling thread. PayTask.pay gets the order string, and its
 * result string is posted to the owning PayUtils handler with what set to the payment source, so
 * handleMessage processes it on the handler's thread.
 */
package com.peltetra.mrzjclient.module.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final PayUtils utils;
    final Object PaymenResult;
    final int paysource;

    PayRunnable(PayUtils utils, Object PaymenResult, int paysource) {
        this.utils = utils;
        this.PaymenResult = PaymenResult;
        this.paysource = paysource;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(utils.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay((String) PaymenResult);
        // 发送消息
        Message msg = new Message();
        msg.what = paysource;
        msg.obj = result;
        utils.handler.sendMessage(msg);
    }
}
