/*
 * Wires OrderFragment's title bar, tab strip and pager: bind finds each required view by id in
 * source, casts it and stores it on the target, failing if one is missing; unbind nulls the three
 * fields so the fragment drops them when its view goes away.
 */
package com.peltetra.mrzjclient.module.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.loopviewpager.PagerSlidingTabStrip;

public class OrderFragment$$ViewBinder<T extends com.peltetra.mrzjclient.module.order.OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    view = finder.findRequiredView(source, R.id.order_tabs, "field 'mOrderTabs'");
    target.mOrderTabs = finder.castView(view, R.id.order_tabs, "field 'mOrderTabs'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mMViewPager'");
    target.mMViewPager = finder.castView(view, R.id.mViewPager, "field 'mMViewPager'");
  }

  /**
   * Reached from onDestroyView through ButterKnife.unbind in OrderFragment.
   */
  @Override public void unbind(T target) {
    target.mViewTitlebar = null;
    target.mOrderTabs = null;
    target.mMViewPager = null;
  }
}
