/*
 * Serves a fixed list of prebuilt page views to a ViewPager, with each view serving as its own
 * page key. instantiateItem adds the view at a position and returns it, and destroyItem removes
 * that same view, so isViewFromObject only needs an identity check.
 */
package com.peltetra.mrzjclient.module.welcome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器
 *
 */

public class GuidePagerAdapter extends PagerAdapter {

    private List<View> pages;

    public GuidePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are only detached, not discarded, so instantiateItem can add the same view again
        // when the user returns to that page.
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

}
