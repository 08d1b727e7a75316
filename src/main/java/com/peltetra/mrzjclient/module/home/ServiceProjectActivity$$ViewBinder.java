/*
 * Binds the project activity's title bar from a layout source into its mViewTitlebar field,
 * casting it to TitleBar; unbind sets that field back to null.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class ServiceProjectActivity$$ViewBinder<T extends ServiceProjectActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mViewTitlebar = finder.castView(finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'"), R.id.view_titlebar, "field 'mViewTitlebar'");
  }

  @Override public void unbind(T target) {
    target.mViewTitlebar = null;
  }
}
