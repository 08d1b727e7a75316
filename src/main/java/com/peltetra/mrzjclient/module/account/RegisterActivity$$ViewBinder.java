/*
 * Wires RegisterActivity to its layout. bind looks up the title bar, the nickname and password
 * fields and the bt_init_ensure button by id, and stores the first three in the activity. It gives
 * the button a RegisterClickListener. unbind clears the three stored fields.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;

public class RegisterActivity$$ViewBinder<T extends com.peltetra.mrzjclient.module.account.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each bound view
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    view = finder.findRequiredView(source, R.id.et_initset_nickname, "field 'mEtInitsetNickname'");
    target.mEtInitsetNickname = finder.castView(view, R.id.et_initset_nickname, "field 'mEtInitsetNickname'");
    view = finder.findRequiredView(source, R.id.et_initset_password, "field 'mEtInitsetPassword'");
    target.mEtInitsetPassword = finder.castView(view, R.id.et_initset_password, "field 'mEtInitsetPassword'");
    view = finder.findRequiredView(source, R.id.bt_init_ensure, "method 'onViewClick'");
    // The button is not kept in a field, so unbind has nothing of it to clear.
    view.setOnClickListener(new RegisterClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mViewTitlebar = null;
    target.mEtInitsetNickname = null;
    target.mEtInitsetPassword = null;
  }
}
