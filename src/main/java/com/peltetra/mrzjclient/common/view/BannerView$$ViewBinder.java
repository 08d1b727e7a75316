/*
 * Binds BannerView's pager and dot indicator: bind looks up each required view by id in the given
 * source and casts it into the target's field, and unbind sets both fields back to null.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.autoviewpager.AutoScrollViewPager;
import com.peltetra.mrzjclient.common.view.dotview.DotView;

public class BannerView$$ViewBinder<T extends BannerView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field description passed with each id names the field in the finder's error when
        // that id is not found in the source.
        target.mViewpagerAutoview = (AutoScrollViewPager) finder.castView((View)finder.findRequiredView(source, R.id.viewpager_autoview, "field 'mViewpagerAutoview'"), R.id.viewpager_autoview, "field 'mViewpagerAutoview'");
        target.mLlPoints = (DotView) finder.castView((View)finder.findRequiredView(source, R.id.ll_points, "field 'mLlPoints'"), R.id.ll_points, "field 'mLlPoints'");
    }

    @Override
    public void unbind(T target) {
        target.mViewpagerAutoview = null;
        target.mLlPoints = null;
    }
}
