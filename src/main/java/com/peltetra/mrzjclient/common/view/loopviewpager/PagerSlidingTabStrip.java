/*
 * Horizontal tab bar bound to a ViewPager. setViewPager builds one TextView per tab, tagged with
 * its index, and registers the strip as the pager's page-change listener; tab clicks go back to
 * the pager through setCurrentItem. onPageScrolled stores the position and fraction, scrolls the
 * strip to keep the current tab near the middle and requests a redraw. onDraw then paints the
 * indicator between the current and the next tab, while onPageSelected recolours the titles.
 */
package com.peltetra.mrzjclient.common.view.loopviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;

/**
 * 与 ViewPager 联动的标签栏：标题取自适配器的 getPageTitle，点标签切页，选中标签下画指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int selectedColor;
    private final int normalColor = Color.parseColor("#666666");
    private final int indicatorHeight;
    private ViewPager pager;
    private int tabCount;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // As a ViewGroup, the strip would not call onDraw without this line, and the indicator
        // would never appear.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selectedColor = getResources().getColor(R.color.color_global_colorscheme);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(selectedColor);
        // The indicator is 2 dp tall, for example 6 px at density 3.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param pager        联动的 ViewPager
     * @param currentTab   初始选中的页
     * @param tabCount     标签数
     * @param shouldExpand true 时各标签等分宽度，否则按文字宽度排列
     */
    public void setViewPager(ViewPager pager, int currentTab, int tabCount, boolean shouldExpand) {
        if (this.pager != null) {
            // Detaches from the previous pager so that it no longer drives this strip.
            this.pager.removeOnPageChangeListener(this);
        }
        this.pager = pager;
        // The number of tabs is the caller's tabCount, not a value read from the adapter.
        this.tabCount = tabCount;
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new TextView(getContext());
            // A missing adapter or a null title gives a tab with empty text.
            CharSequence title = adapter == null ? null : adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            // onClick reads this index tag to choose the page.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 splits the width equally; otherwise each tab is as wide as its
            // text plus 12 dp of padding on each side.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentPosition = currentTab;
        currentOffset = 0f;
        // Jumps without animation. onPageSelected may not fire when the item is already current,
        // so the colours are set directly next.
        pager.setCurrentItem(currentTab, false);
        updateTabStyles(currentTab);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (pager != null) {
            // Smooth-scrolls to the page of the tapped tab.
            pager.setCurrentItem((Integer) v.getTag());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // 让当前标签尽量居中
            int target = tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            // Clamped at 0 so that tabs near the start do not produce a negative scroll.
            scrollTo(Math.max(0, target), 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabStyles(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, no indicator is drawn.
        if (tabCount == 0 || tabsContainer.getChildCount() == 0) {
            return;
        }
        // Clamped to the last tab in case currentPosition lies beyond the tabs that were built.
        View current = tabsContainer.getChildAt(Math.min(currentPosition, tabsContainer.getChildCount() - 1));
        float left = current.getLeft();
        float right = current.getRight();
        if (currentOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend between the two tabs: with the current tab at 0–100 and the next at
            // 100–250, offset 0.4 gives left 40 and right 0.4·250 + 0.6·100 = 160.
            left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
            right = currentOffset * next.getRight() + (1f - currentOffset) * right;
        }
        // The bar covers the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
