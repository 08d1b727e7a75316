/*
 * Finds the pull-to-refresh list by id, casts it into
 * OrderWaitListFragment.mPullToRefreshListView, and clears that field on unbind.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;

public class OrderWaitListFragment$$ViewBinder<T extends OrderWaitListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when order_all_list is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.order_all_list, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.order_all_list, "field 'mPullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    // After this the field is null, which is why the fragment checks mPullToRefreshListView
    // against null before using it.
    target.mPullToRefreshListView = null;
  }
}
