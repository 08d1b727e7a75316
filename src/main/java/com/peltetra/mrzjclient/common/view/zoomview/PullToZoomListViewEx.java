package com.peltetra.mrzjclient.common.view.zoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 头部大图可下拉放大的 ListView：列表在顶部时下拉，头部变高、图片随之放大，松手后弹回
 */
public class PullToZoomListViewEx extends ListView implements ValueAnimator.AnimatorUpdateListener {
    private static final float MAX_ZOOM = 2f;
    private static final int DURATION_BACK = 200;

    private final FrameLayout headerContainer;
    private int headerHeight;
    private float lastY;
    private boolean zooming;
    private ValueAnimator animator;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerContainer = new FrameLayout(context);
        addHeaderView(headerContainer, null, false);
    }

    public void setZoomView(View zoomView) {
        headerContainer.removeAllViews();
        headerContainer.addView(zoomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 头部的原始尺寸，放大从此高度开始
     */
    public void setHeaderLayoutParams(AbsListView.LayoutParams layoutParams) {
        headerHeight = layoutParams.height;
        headerContainer.setLayoutParams(layoutParams);
    }

    private int currentHeight() {
        return headerContainer.getLayoutParams() == null ? 0 : headerContainer.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            headerContainer.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerHeight <= 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                zooming = false;
                if (animator != null) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean atTop = getFirstVisiblePosition() == 0 && headerContainer.getTop() >= 0;
                if (atTop && (dy > 0 || currentHeight() > headerHeight)) {
                    int height = (int) Math.max(headerHeight,
                            Math.min(headerHeight * MAX_ZOOM, currentHeight() + dy / 2));
                    setHeaderHeight(height);
                    zooming = height > headerHeight;
                    if (zooming) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentHeight() > headerHeight) {
                    animator = ValueAnimator.ofInt(currentHeight(), headerHeight);
                    animator.setDuration(DURATION_BACK);
                    animator.addUpdateListener(this);
                    animator.start();
                }
                if (zooming) {
                    zooming = false;
                    // 放大手势不交给列表，列表收到取消
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setHeaderHeight((Integer) animation.getAnimatedValue());
    }
}
