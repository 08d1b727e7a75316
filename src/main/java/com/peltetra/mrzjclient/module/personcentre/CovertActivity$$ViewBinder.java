/*
 * ButterKnife binder for CovertActivity that looks up the title bar, code input and submit button
 * by id, assigns them to the activity's fields, and nulls all three on unbind.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class CovertActivity$$ViewBinder<T extends CovertActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'viewTitlebar'");
    target.viewTitlebar = (TitleBar) finder.castView(view, R.id.view_titlebar, "field 'viewTitlebar'");
    // Each lookup fails with its field description if the id is absent, and castView checks that
    // the view matches the field's type.
    view = finder.findRequiredView(source, R.id.edittext_covert, "field 'edittextCovert'");
    target.edittextCovert = (EditText) finder.castView(view, R.id.edittext_covert, "field 'edittextCovert'");
    view = finder.findRequiredView(source, R.id.button_exit, "field 'buttonExit'");
    target.buttonExit = (Button) finder.castView(view, R.id.button_exit, "field 'buttonExit'");
  }

  @Override
  public void unbind(T target) {
    target.viewTitlebar = null;
    target.edittextCovert = null;
    target.buttonExit = null;
  }
}
