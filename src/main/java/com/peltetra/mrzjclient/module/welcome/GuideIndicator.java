/*
 * Builds a guide pager and a row of page-indicator dots inside the host activity, then keeps the
 * dots in step with the pager. show stores the pages, has setupPager attach a GuidePagerAdapter
 * and an IndicatorPageListener to the pager found by id, then has buildIndicators fill the dot row
 * with one view per page. IndicatorPageListener reads indicatorViews, selectedRes, unselectedRes
 * and pageListener straight from this object, so those fields stay package-visible. The Context
 * must be an Activity whose content view already holds both ids.
 */
package com.peltetra.mrzjclient.module.welcome;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.peltetra.mrzjclient.R;

import java.util.List;

public class GuideIndicator {

    /**
     * 引导页切换监听器
     *
     */
    public static interface GuidePageListener {

        public void onPageSelected(int position);

        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels);
    }

    public int selectedOvalRes = R.drawable.shape_indicator_oval_selected;
    public int unselectedOvalRes = R.drawable.shape_indicator_oval_unselected;
    public int selectedRectRes = R.drawable.shape_indicator_rectangle_selected;
    public int unselectedRectRes = R.drawable.shape_indicator_rectangle_unselected;
    //参数
    public int indicatorWidth = 20;
    public int indicatorHeight = 20;
    public int leftMargin = 0;
    public int topMargin = 0;
    public int rightMargin = 10;
    public int bottomMargin = 0;
    public int spacing = 40;
    public int gap = 5;
    public int startOffset = 0;
    public int endOffset = 0;
    public int radius = 15;
    public int padding = 0;

    /**
     * These copies are taken from the public fields when the object is built, so setting
     * indicatorWidth, the margins or other public values afterwards does not change the dots.
     */
    private int widthValue = indicatorWidth;
    private int heightValue = indicatorHeight;
    private int startLeft = leftMargin;
    private int startTop = topMargin;
    private int startRight = rightMargin;
    private int startBottom = bottomMargin;
    /**
     * Read by IndicatorPageListener on each page change.
     */
    int selectedRes = selectedOvalRes;
    int unselectedRes = unselectedOvalRes;
    View[] indicatorViews;

    private List<View> pages;

    private ViewPager pager;
    private LinearLayout indicatorLayout;
    private GuidePagerAdapter adapter;

    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new IndicatorPageListener(this);

    GuidePageListener pageListener;

    private Context context;

    public GuideIndicator(Context context) {
        this.context = context;
    }

    /**
     * pages is stored first because both setupPager and buildIndicators read it.
     */
    public void show(List<View> pages, int selectedRes, int unselectedRes) {
        this.pages = pages;
        setupPager();
        buildIndicators(selectedRes , unselectedRes);
    }

    public void setPageListener(GuidePageListener listener) {
        this.pageListener = listener;
    }

    private void buildIndicators(int selectedRes, int unselectedRes) {
        // A resource id of 0 keeps the current drawable, which is oval by default.
        if (selectedRes != 0)
            this.selectedRes = selectedRes;
        if(unselectedRes != 0)
            this.unselectedRes = unselectedRes;

        // Casting the context to Activity throws ClassCastException for any other kind of Context.
        indicatorLayout = (LinearLayout) ((Activity) context).findViewById(R.id.ll_welcome_btnlay);
        indicatorViews = new View[pages.size()];
        // Clearing first lets show run again without leaving old dots behind.
        indicatorLayout.removeAllViews();

        // One LayoutParams object is shared by every dot, so all dots get the same size and
        // margins: 20 by 20 with a right margin of 10 by default.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthValue, heightValue);
        params.setMargins(startLeft, startTop, startRight, startBottom);

        for (int i = 0; i < indicatorViews.length; i++) {
            indicatorViews[i] = new View(context);

            // Dot 0 starts as selected because the pager opens on page 0. Alpha 200 marks the
            // selected dot and 60 the others, the same values IndicatorPageListener applies later.
            if (i == 0) {
                indicatorViews[i].setBackgroundResource(this.selectedRes);
                indicatorViews[i].getBackground().setAlpha(200);
            } else{
                indicatorViews[i].setBackgroundResource(this.unselectedRes);
                indicatorViews[i].getBackground().setAlpha(60);
            }

            indicatorViews[i].setLayoutParams(params);
            indicatorLayout.addView(indicatorViews[i]);
        }
    }

    private void setupPager() {
        pager = (ViewPager) ((Activity) context).findViewById(R.id.vp_welcome_view);
        adapter = new GuidePagerAdapter(pages);
        pager.setAdapter(adapter);
        // setOnPageChangeListener replaces any listener set before, so IndicatorPageListener is
        // the pager's only one.
        pager.setOnPageChangeListener(pageChangeListener);
    }
}
