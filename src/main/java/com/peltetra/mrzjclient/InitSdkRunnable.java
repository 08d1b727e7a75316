/*
 * Runs the one-time setup of the map SDK and the push SDK with the application context;
 * MrzjAppliction posts it to a Handler in onCreate, so it runs after onCreate has returned.
 */
package com.peltetra.mrzjclient;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;

/**
 * 初始化各个SDK的东西
 */
class InitSdkRunnable implements Runnable {

    final MrzjAppliction application;

    InitSdkRunnable(MrzjAppliction application) {
        this.application = application;
    }

    @Override
    public void run() {
        // One try covers every call, so an exception in any step prints a stack trace and skips
        // the remaining steps.
        try {
            //在使用SDK各组件之前初始化context信息，传入ApplicationContext
            SDKInitializer.initialize(application.getApplicationContext());

            // 极光推送的一些相关初始化
            // 关闭调试日志
            JPushInterface.setDebugMode(false);
            // 初始化 JPush
            JPushInterface.init(application.getApplicationContext());
            // 设置通知栏中最多显示的通知条数
            JPushInterface.setLatestNotificationNumber(application.getApplicationContext(), 1);
            // 设置从23点到8点不接收通知
            JPushInterface.setSilenceTime(application.getApplicationContext(), 23, 0, 8, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
