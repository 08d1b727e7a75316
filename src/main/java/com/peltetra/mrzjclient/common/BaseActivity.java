/*
 * Base screen for the app's activities, built on a swipe-back activity. It registers itself in the
 * activity stack from onCreate to onDestroy. It shows or hides an attached error view according to
 * network state and request callbacks. It wires a title bar whose id 2 closes the screen and
 * reports page start and end to the analytics agent on resume and pause. It also swallows
 * touch-downs that follow an accepted one within 100 ms.
 */
package com.peltetra.mrzjclient.common;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltetra.mrzjclient.common.utils.ActivityStackManager;
import com.peltetra.mrzjclient.common.utils.NetworkUtils;
import com.peltetra.mrzjclient.common.utils.request.ApiCallback;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorRetryListener;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.swipeback.SwipeBackActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：基础的Activity
 */

public class BaseActivity extends SwipeBackActivity implements ApiCallback, TitleBar.OnTitleBarClickListener, ErrorRetryListener {

    // 输入法管理对象
    protected InputMethodManager inputMethodManager = null;
    private ErrorView errorView;

    // 放页面在友盟统计的名字
    private String pageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the stack holds this activity only while it
        // lives.
        ActivityStackManager.getInstance().addActivity(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Passes the current field, which is null unless a subclass set it before super.onCreate;
        // with null, attachErrorView only stores null.
        attachErrorView(this.errorView);
    }

    public void attachErrorView(ErrorView errorView) {
        this.errorView = errorView;
        if (this.errorView != null) {
            this.errorView.setOnRetryListener(this);
            // The network is checked once, at attach time: online hides the view, and offline
            // shows the network-switch prompt.
            if (NetworkUtils.isNetworkAvailable(this)) {
                hideErrorView();
            } else {
                showErrorMessage("请检查网络开关");
            }
        }
    }

    public void hideErrorView() {
        if (errorView != null && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void showErrorMessage(String errorMsg) {
        // Title and colour are set only when the view switches from hidden to visible, so a second
        // message sent while it is showing is not applied.
        if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorTitle(errorMsg);
            errorView.setErrorTitleColor(getResources().getColor(android.R.color.holo_orange_dark));
        }
    }

    // ###############################################
    // 网络请求相关的回调处理
    // ###############################################

    // 是否有请求成功过
    private boolean requestSucceeded = false;

    @Override
    public void onStart(String api) {
    }

    @Override
    public void onRequestSuccess(String api, ApiRequest request) {
        // Once any request succeeds, this flag stays true for the activity's life, and later
        // timeouts no longer bring the error view back.
        requestSucceeded = true;
        hideErrorView();
    }

    @Override
    public void onRequestTimeout(String api, ApiRequest request) {
        if (!requestSucceeded) {
            showErrorMessage("网络连接超时,点击重试");
        }
    }

    @Override
    public void onRequestFinish(boolean isSuccess, String api, ApiRequest request) {
    }

    @Override
    public void onRequestError(String api, ApiRequest request) {
    }

    // ###############################################
    // ErrorView的重试按钮的响应
    // ###############################################
    @Override
    public void onRetry() {

    }


    // ###############################################
    // 标题栏相关的回调
    // ###############################################
    protected void initTitleBar(TitleBar titleBar, String title) {
        titleBar.setOnTitleBarClickCallBack(this);
        titleBar.setDefault();
        titleBar.setTitleText(title);
    }

    // 标题栏点击的回调
    @Override
    public void onTitleBarClick(int id, View view) {
        // Only id 2 is handled, by finishing the activity; other ids do nothing.
        switch (id) {
            case 2:
                finish();
                break;
        }
    }


    @Override
    public void setSwipeEnabled(boolean isEnabled) {
        super.setSwipeEnabled(isEnabled);
    }


    protected void setPageName(String name) {
        this.pageName = name;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计用到的页面统计
        MobclickAgent.onPageStart(pageName);
        // 友盟统计用到的统计分析
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计用到的页面统计
        MobclickAgent.onPageEnd(pageName);
        // 友盟统计用到的统计分析
        MobclickAgent.onPause(this);
    }

    // 禁用界面点击事件的消息
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Only ACTION_DOWN is filtered; returning true consumes a swallowed down without
        // dispatching it to any view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isDoubleClick()) {
                // 判断两次点击的间隔，如果不超过0.1秒，则认为是多次无效点击
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private long lastTouchTime;
    protected boolean isDoubleClick() {
        boolean flag;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastTouchTime;
        // Example: a touch accepted at 1000 ms sets lastTouchTime. A touch at 1080 gives a gap of
        // 80 and is swallowed without moving the reference. A touch at 1150 gives 150, is accepted
        // and becomes the new reference. Because lastTouchTime starts at 0, the first touch is
        // accepted. A negative gap is accepted and resets the reference.
        if (timeD >= 0 && timeD <= 100) {
            flag = true;
        } else {
            lastTouchTime = currentTime;
            flag = false;
        }
        return flag;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
