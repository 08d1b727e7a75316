/*
 * Relays ViewPager page events to a GuideIndicator. It repaints the dots when a page is selected
 * and forwards selection and scroll events to the indicator's optional GuidePageListener.
 */
package com.peltetra.mrzjclient.module.welcome;

class IndicatorPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final GuideIndicator controller;

    IndicatorPageListener(GuideIndicator ctrl) {
        controller = ctrl;
    }

    @Override
    public void onPageSelected(int position) {
        // For position 2 of four dots, dot 2 gets selectedRes at alpha 200, and dots 0, 1 and 3
        // get unselectedRes at alpha 60, so exactly one dot is highlighted.
        for (int i = 0; i < controller.indicatorViews.length; i++) {
            if (i == position) {
                controller.indicatorViews[i].setBackgroundResource(controller.selectedRes);
                controller.indicatorViews[i].getBackground().setAlpha(200);
            } else {
                controller.indicatorViews[i].setBackgroundResource(controller.unselectedRes);
                controller.indicatorViews[i].getBackground().setAlpha(60);
            }

        }
        if (controller.pageListener != null)
            controller.pageListener.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (controller.pageListener != null)
            controller.pageListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
    }

    /**
     * Scroll-state changes are neither shown nor forwarded.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
