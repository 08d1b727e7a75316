/*
 * Binds the three child views of a PullToRefreshListView to its package-visible fields by resource
 * id, and clears them again on unbind. bind only works once the layout holding those ids has been
 * inflated into the source view.
 */
package com.peltetra.mrzjclient.common.view.pulltorefresh;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.loadmore.LoadMoreListViewContainer;

public class PullToRefreshListView$$ViewBinder<T extends com.peltetra.mrzjclient.common
        .view.pulltorefresh.PullToRefreshListView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView reports the same description if the found view is not the field's type.
        target.mRotateHeaderListView = (ListView) finder.castView((View) finder.findRequiredView(source,
                R.id.rotate_header_list_view, "field 'mRotateHeaderListView'"), R.id.rotate_header_list_view, "field 'mRotateHeaderListView'");
        target.mPtrFrame = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.rotate_header_list_view_frame, "field 'mPtrFrame'"), R.id.rotate_header_list_view_frame, "field 'mPtrFrame'");
        target.mLoadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView((View) finder.findRequiredView
                (source, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'"), R.id
                .load_more_list_view_container, "field 'mLoadMoreListViewContainer'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, every target method that uses these fields would hit a
        // NullPointerException.
        target.mRotateHeaderListView = null;
        target.mPtrFrame = null;
        target.mLoadMoreListViewContainer = null;
    }
}
