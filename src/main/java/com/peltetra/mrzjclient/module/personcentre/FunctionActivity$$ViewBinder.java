/*
 * ButterKnife binder that assigns FunctionActivity's title bar from id view_titlebar and clears it
 * on unbind.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class FunctionActivity$$ViewBinder<T extends FunctionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the field description if the id is missing.
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = (TitleBar) finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
  }

  @Override
  public void unbind(T target) {
    target.mViewTitlebar = null;
  }
}
