/*
 * Finds the title bar and the grid view by id in the bound source, casts them and stores them in
 * the activity's fields; unbind clears both fields again.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.ScGridView;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class OrderLookCommentActivity$$ViewBinder<T extends OrderLookCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so the
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'viewTitlebar'");
    target.viewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'viewTitlebar'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null lets the activity stop holding the views once they are released.
    target.viewTitlebar = null;
    target.gridview = null;
  }
}
