/*
 * Connects LoginActivity's views to its fields and click handlers. bind looks up each view by id
 * in source and fills the three view fields, then attaches one listener object to each of the four
 * clickable views. unbind clears only the fields.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the layout has no view with this id, findRequiredView fails and puts this description
        // in its error, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
        view = finder.findRequiredView(source, R.id.bt_login, "method 'onViewClick'");
        // Each listener is given both this binder and the target; the clickable views themselves
        // are not kept in fields.
        view.setOnClickListener(new LoginButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bt_register, "method 'onViewClick'");
        view.setOnClickListener(new RegisterLinkClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bt_forget, "method 'onViewClick'");
        view.setOnClickListener(new ForgetLinkClickListener(this, target));
        view = finder.findRequiredView(source, R.id.textview_message, "method 'onViewClick'");
        view.setOnClickListener(new MessageLoginLinkClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // The listeners attached in bind stay on their views; only the field references are
        // released.
        target.mEtPhone = null;
        target.mEtPassword = null;
        target.mViewTitlebar = null;
    }
}
