/*
 * ViewPager that advances itself through a main-thread Handler. start posts this Runnable after
 * interval milliseconds, run moves one page forward and posts itself again, and stop clears the
 * flag and removes any pending post.
 */
package com.peltetra.mrzjclient.common.view.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动翻页的 ViewPager：start 后每隔 interval 毫秒翻到下一页，最后一页之后回到第一页
 */
public class AutoScrollViewPager extends ViewPager implements Runnable {
    private long interval = 3000;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        // The new interval applies from the next posting; a callback that is already pending keeps
        // its old delay.
        this.interval = interval;
    }

    public void start() {
        // Calling stop first keeps at most one callback pending, so repeated start calls do not
        // speed up paging.
        stop();
        running = true;
        handler.postDelayed(this, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            // Wraps around: with 3 pages, page 2 moves to (2 + 1) % 3 = 0.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
        }
        // Posts again even with one page or no adapter, so paging starts once more pages appear.
        handler.postDelayed(this, interval);
    }
}
