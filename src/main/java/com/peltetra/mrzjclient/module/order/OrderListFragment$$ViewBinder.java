/*
 * Finds the required list view R.id.order_all_list in source, casts it and stores it as
 * mPullToRefreshListView on the target; unbind sets that one field back to null.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;

public class OrderListFragment$$ViewBinder<T extends com.peltetra.mrzjclient.module.order.OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_all_list, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.order_all_list, "field 'mPullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
  }
}
