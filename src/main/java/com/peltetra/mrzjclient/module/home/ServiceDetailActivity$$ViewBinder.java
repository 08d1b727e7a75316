/*
 * Copies the detail activity's four bound views out of a layout source into its fields and clears
 * them again. bind looks each view up by id, passing a field description for failure messages, and
 * casts it to the field's type. It also gives the order button a click listener built from this
 * binder and the target. unbind sets the same four fields to null.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.zoomview.PullToZoomListViewEx;

public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mViewTitlebar = finder.castView(finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'"), R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mZoomListView = finder.castView(finder.findRequiredView(source, R.id.common_use_belowview, "field 'mZoomListView'"), R.id.common_use_belowview, "field 'mZoomListView'");
    target.mErrorDetail = finder.castView(finder.findRequiredView(source, R.id.error_detail, "field 'mErrorDetail'"), R.id.error_detail, "field 'mErrorDetail'");
    // The description names both the field and onClickView because this one view is bound to a
    // field and also gets the click handler.
    View view = finder.findRequiredView(source, R.id.bt_order, "field 'mCreateOrder' and method 'onClickView'");
    target.mCreateOrder = finder.castView(view, R.id.bt_order, "field 'mCreateOrder'");
    view.setOnClickListener(new ServiceDetailClickListener(ServiceDetailActivity$$ViewBinder.this, target));
  }

  @Override public void unbind(T target) {
    target.mViewTitlebar = null;
    target.mZoomListView = null;
    target.mErrorDetail = null;
    target.mCreateOrder = null;
  }
}
