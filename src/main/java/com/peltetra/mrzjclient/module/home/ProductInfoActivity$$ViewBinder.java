/*
 * Binds the title bar, the zoomable list and the error view of the product screen to their fields.
 * Each is looked up by id with findRequiredView and cast to its field's type.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.zoomview.PullToZoomListViewEx;

public class ProductInfoActivity$$ViewBinder<T extends ProductInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'viewTitlebar'");
        target.viewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'viewTitlebar'");
        view = finder.findRequiredView(source, R.id.product_info_belowview, "field 'mZoomListView'");
        target.mZoomListView = finder.castView(view, R.id.product_info_belowview, "field 'mZoomListView'");
        view = finder.findRequiredView(source, R.id.error_detail, "field 'errorDetail'");
        target.errorDetail = finder.castView(view, R.id.error_detail, "field 'errorDetail'");
    }

    /**
     * Clears all three fields, so the activity holds none of these views once it is unbound.
     */
    @Override public void unbind(T target) {
        target.viewTitlebar = null;
        target.mZoomListView = null;
        target.errorDetail = null;
    }
}
