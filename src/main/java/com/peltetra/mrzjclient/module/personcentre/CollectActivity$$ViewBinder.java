/*
 * ButterKnife binder for CollectActivity: bind looks up the title bar and tab strip by id and
 * assigns them to the activity's fields, and unbind clears them.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.PagerTabStripView;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing, and castView
    // checks the view's type.
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = (TitleBar) finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    view = finder.findRequiredView(source, R.id.view_tabview, "field 'mViewTab'");
    target.mViewTab = (PagerTabStripView) finder.castView(view, R.id.view_tabview, "field 'mViewTab'");
  }

  @Override
  public void unbind(T target) {
    target.mViewTitlebar = null;
    target.mViewTab = null;
  }
}
