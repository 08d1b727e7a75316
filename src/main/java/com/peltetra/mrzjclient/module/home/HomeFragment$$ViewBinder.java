/*
 * Binds three views from the fragment's view to its fields: the title bar, the pull-to-refresh
 * product list and the error view. Each view is looked up by id with findRequiredView and cast to
 * its field's type.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
        view = finder.findRequiredView(source, R.id.home_pulllistview, "field 'mHomePulllistview'");
        target.mHomePulllistview = finder.castView(view, R.id.home_pulllistview, "field 'mHomePulllistview'");
        view = finder.findRequiredView(source, R.id.error_home, "field 'mErrorHome'");
        target.mErrorHome = finder.castView(view, R.id.error_home, "field 'mErrorHome'");
    }

    /**
     * Sets all three fields to null. HomeFragment calls ButterKnife.unbind from onDestroyView, so
     * its code must allow for these fields being null afterwards.
     */
    @Override public void unbind(T target) {
        target.mViewTitlebar = null;
        target.mHomePulllistview = null;
        target.mErrorHome = null;
    }
}
