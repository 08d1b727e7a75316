/*
 * Binds ReChargeNotesActivity's title bar and pull-to-refresh list. bind finds each required view
 * in the source by id and casts it into the target's field, with the quoted field name used to
 * describe a missing view. unbind nulls both fields so the activity stops holding the views.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;

public class ReChargeNotesActivity$$ViewBinder<T extends ReChargeNotesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'viewTitlebar'");
    target.viewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'viewTitlebar'");
    view = finder.findRequiredView(source, R.id.common_use_belowview, "field 'listView'");
    target.listView = finder.castView(view, R.id.common_use_belowview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.viewTitlebar = null;
    target.listView = null;
  }
}
