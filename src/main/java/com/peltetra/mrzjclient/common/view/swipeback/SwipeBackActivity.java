package com.peltetra.mrzjclient.common.view.swipeback;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

/**
 * 可右滑关闭的Activity：从左边缘向右滑过三分之一屏宽时关闭
 */
public class SwipeBackActivity extends FragmentActivity {
    private static final int EDGE_DP = 20;
    private boolean swipeEnabled = true;
    private boolean tracking;
    private float downX;

    public void setSwipeEnabled(boolean isEnabled) {
        this.swipeEnabled = isEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    tracking = downX < EDGE_DP * getResources().getDisplayMetrics().density;
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3) {
                        tracking = false;
                        finish();
                        return true;
                    }
                    tracking = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
