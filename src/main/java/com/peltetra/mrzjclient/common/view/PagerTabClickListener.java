/*
 * Tab click handler: it notifies the strip's tabClickListener if one is set, then makes this tab
 * the selected one, scrolls to it and invalidates the strip so the selection is redrawn.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;

/**
 * 点击事件
 */
class PagerTabClickListener implements View.OnClickListener {
    final PagerTabStripView tabStrip;
    final int index;

    PagerTabClickListener(PagerTabStripView tabStrip, int index) {
        this.tabStrip = tabStrip;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (this.tabStrip.tabClickListener != null) {
            tabStrip.tabClickListener.onTabClick(index, v);
        }
        tabStrip.selectedPosition = index;
        tabStrip.scrollToTab(tabStrip.selectedPosition, 0);
        tabStrip.invalidate();
    }
}
