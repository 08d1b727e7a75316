/*
 * Binds the title bar and the default-address toggle of the new-address screen into the activity,
 * and nulls both on unbind; the screen's other views are looked up by hand in the activity.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class NewAddressActivity$$ViewBinder<T extends NewAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = (TitleBar) finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    view = finder.findRequiredView(source, R.id.tl_vibrate_button, "field 'mToggleButton'");
    target.mToggleButton = (ToggleButton) finder.castView(view, R.id.tl_vibrate_button, "field 'mToggleButton'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the two fields that bind set.
    target.mViewTitlebar = null;
    target.mToggleButton = null;
  }
}
