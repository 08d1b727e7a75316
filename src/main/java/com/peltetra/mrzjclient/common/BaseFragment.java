/*
 * Base fragment that reuses one inflated root view across view recreation and loads data lazily
 * when it becomes visible to the user. setUserVisibleHint and onViewCreated share the userVisible,
 * firstVisit and dataLoaded flags, so lazyLoad runs initData once and refreshData on each visible
 * moment. As in the activity base, an attached error view is shown or hidden from network state
 * and request callbacks, with isAdded guards. The fragment also reports page start and end to the
 * analytics agent and hides the keyboard on pause.
 */
package com.peltetra.mrzjclient.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.peltetra.mrzjclient.common.utils.NetworkUtils;
import com.peltetra.mrzjclient.common.utils.request.ApiCallback;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorRetryListener;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.umeng.analytics.MobclickAgent;

/*
 * 基础的Fragment
 */

public class BaseFragment extends Fragment implements ApiCallback, TitleBar.OnTitleBarClickListener, ErrorRetryListener {

    // 输入法管理对象
    protected InputMethodManager inputMethodManager = null;
    private ErrorView errorView;
    /**
     * Set by inflateLayout and kept for the fragment's lifetime, so onCreateView returns the same
     * view each time it runs.
     */
    protected View rootView;

    // 友盟统计页面名称
    private String pageName = "MRZJ";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // As in the activity base, the field is null unless it was set earlier, so normally only
        // null is stored.
        attachErrorView(this.errorView);
    }

    // 需要在onCreateView()之前调用
    protected void inflateLayout(int layoutId) {
        // Inflated with no parent; if this is never called, onCreateView returns null.
        rootView = View.inflate(getActivity(), layoutId, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A reused root view may still sit in the container of an earlier view hierarchy, and
            // a view cannot have two parents, so it is detached before being returned.
            detachRootView(rootView, BaseFragment.this);
        }
        return rootView;
    }

    // ###############################################
    // 内容加载
    // ###############################################
    // Fragment 是否是用户可见的
    private boolean userVisible;

    // 是否是第一次可见
    private boolean firstVisit = true;

    // 是否加载了数据
    private boolean dataLoaded = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example in a pager: if the visible hint arrives before the view exists, userVisible is
        // already true here and the first load runs now. If the view is created while hidden,
        // firstVisit is cleared with no load, and the next true hint loads instead.
        if (firstVisit && userVisible) {
            lazyLoad();
        }
        firstVisit = false;
    }

    // Fragment 用户是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Before the first onViewCreated, firstVisit is still true, so a visible hint only records
        // userVisible and the load waits for the view.
        if (isVisibleToUser && !firstVisit) {
            lazyLoad();
        }
    }

    // 初始化数据
    protected void initData() {
    }

    // 刷新数据
    protected void refreshData() {

    }

    // 实现懒加载
    protected void lazyLoad() {
        // The first call runs initData then refreshData; every later call runs only refreshData.
        if (!dataLoaded) {
            initData();
            refreshData();
            dataLoaded = true;
        } else {
            refreshData();
        }
    }

    // ###############################################
    // ErrorView相关
    // ###############################################

    public void attachErrorView(ErrorView errorView) {
        this.errorView = errorView;
        if (this.errorView != null) {
            this.errorView.setOnRetryListener(this);
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                hideErrorView();
            } else {
                showErrorMessage("请检查网络开关");
            }
        }
    }

    public void hideErrorView() {
        if (isAdded() && errorView != null && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void showErrorMessage(String errorMsg) {
        // isAdded is checked first because getResources below fails when the fragment is not
        // attached to an activity.
        if (isAdded() && errorView != null && errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorTitle(errorMsg);
            errorView.setErrorTitleColor(getResources().getColor(android.R.color.holo_orange_dark));
        }
    }

    // ###############################################
    // 共用的方法
    // ###############################################
    // 隐藏掉输入法
    protected void hideKeyboard(Activity activity) {
        try {
            if (inputMethodManager != null) {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    // Hiding needs a focused view with a window token; HIDE_NOT_ALWAYS leaves a
                    // keyboard that was shown with the forced flag open.
                    if (inputMethodManager.isActive() && activity.getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is printed and otherwise ignored, so a keyboard problem does not break
            // onPause.
            e.printStackTrace();
        }
    }


    // 保存Fragment状态, 并将rootView从原来的父布局中移除
    protected void detachRootView(View rootView, Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.saveFragmentInstanceState(fragment);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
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
        if (isAdded()) {
            // Handled only while added, so a success that arrives after detachment neither sets
            // the flag nor touches the view.
            requestSucceeded = true;
            hideErrorView();
        }
    }

    @Override
    public void onRequestTimeout(String api, ApiRequest request) {
        if (isAdded()) {
            // As in the activity, the timeout message appears only if no request has succeeded
            // yet.
            if (!requestSucceeded) {
                showErrorMessage("网络连接超时,点击重试");
            }
        }
    }

    @Override
    public void onRequestFinish(boolean isSuccess, String api, ApiRequest request) {
        if (isAdded()) {
        }
    }

    @Override
    public void onRequestError(String api, ApiRequest request) {
        if (isAdded()) {
        }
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
        switch (id) {
            case 2:
                // Id 2 finishes the hosting activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }

    protected void setPageName(String name) {
        this.pageName = name;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计用到的页面统计
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        // Hides the host activity's keyboard each time this fragment pauses, before super.onPause.
        hideKeyboard(getActivity());
        super.onPause();
        // 友盟统计用到的页面统计
        MobclickAgent.onPageEnd(pageName);
    }
}
