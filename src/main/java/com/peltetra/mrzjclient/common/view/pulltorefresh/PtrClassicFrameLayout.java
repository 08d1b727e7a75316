package com.peltetra.mrzjclient.common.view.pulltorefresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 带默认头部的下拉刷新容器：头部显示提示文字、上次更新时间和刷新进度
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private static final String PREFS_NAME = "ptr_last_update_time";

    private final TextView titleView;
    private final TextView timeView;
    private final ProgressBar progressBar;
    private String lastUpdateTimeKey;
    private boolean headerEffectEnabled = true;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        header.addView(progressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(padding, 0, 0, 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#666666"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timeView = new TextView(context);
        timeView.setTextColor(Color.parseColor("#999999"));
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeView.setVisibility(View.GONE);
        texts.addView(titleView);
        texts.addView(timeView);
        header.addView(texts);
        setHeaderView(header);
        onUIReset();
    }

    /**
     * 以该对象的类名为键记录上次刷新时间，并在头部显示
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateTimeKey = object.getClass().getName();
    }

    /**
     * 头部提示文字是否随下拉距离变化（下拉刷新 / 松开刷新）
     */
    public void setHeaderEffectEnabled(boolean enabled) {
        this.headerEffectEnabled = enabled;
    }

    @Override
    protected void onUIReset() {
        progressBar.setVisibility(View.GONE);
        titleView.setText("下拉刷新");
    }

    @Override
    protected void onUIRefreshPrepare() {
        progressBar.setVisibility(View.GONE);
        titleView.setText("下拉刷新");
        showLastUpdateTime();
    }

    @Override
    protected void onUIRefreshBegin() {
        progressBar.setVisibility(View.VISIBLE);
        titleView.setText("正在刷新...");
    }

    @Override
    protected void onUIRefreshComplete() {
        progressBar.setVisibility(View.GONE);
        titleView.setText("刷新完成");
        if (lastUpdateTimeKey != null) {
            getPrefs().edit().putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    protected void onUIPositionChange(boolean overTrigger) {
        if (headerEffectEnabled && status == STATUS_PREPARE && !pullToRefresh) {
            titleView.setText(overTrigger ? "松开刷新" : "下拉刷新");
        }
    }

    private void showLastUpdateTime() {
        long time = lastUpdateTimeKey == null ? 0 : getPrefs().getLong(lastUpdateTimeKey, 0);
        if (time > 0) {
            timeView.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
