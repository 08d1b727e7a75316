/*
 * Finds the title bar by id, casts it into ServiceTrackActivity.mViewTitlebar, and clears that
 * field on unbind.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class ServiceTrackActivity$$ViewBinder<T extends ServiceTrackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when view_titlebar is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
  }

  @Override public void unbind(T target) {
    target.mViewTitlebar = null;
  }
}
