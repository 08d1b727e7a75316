/*
 * One-shot layout listener: after a layout pass it unregisters itself, so it runs only once, and
 * then scrolls the tab strip to the selected tab with the tab positions now measured.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.ViewTreeObserver;

/**
 * 布局完成后滚动到当前选中的标签
 */
class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerTabStripView tabStrip;

    PagerLayoutListener(PagerTabStripView tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onGlobalLayout() {
        tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tabStrip.scrollToTab(tabStrip.selectedPosition, 0);
    }
}
