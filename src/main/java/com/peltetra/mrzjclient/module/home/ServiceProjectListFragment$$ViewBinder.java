/*
 * ButterKnife binder for ServiceProjectListFragment. bind looks up the three views by id and
 * assigns them to the fragment's fields, and unbind clears them. The fragment calls unbind from
 * onDestroyView through ButterKnife.unbind.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.PagerTabStripView;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;

public class ServiceProjectListFragment$$ViewBinder<T extends ServiceProjectListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found, naming the field in its message. castView
    // then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.view_pull_list, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.view_pull_list, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.view_tabview, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.view_tabview, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.error_servicelist, "field 'mErrorServicelist'");
    target.mErrorServicelist = finder.castView(view, R.id.error_servicelist, "field 'mErrorServicelist'");
  }

  /**
   * Nulling the fields drops the fragment's references to the destroyed views, which is why the
   * fragment checks mPullToRefreshListView for null in its callbacks.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
    target.mTabView = null;
    target.mErrorServicelist = null;
  }
}
