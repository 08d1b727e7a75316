/*
 * Butter Knife binder for the change-name screen: bind looks up the title bar and name field by
 * id, casts each and stores it in the activity's fields; unbind clears both references.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class ChangeUserNameActivity$$ViewBinder<T extends ChangeUserNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the layout lacks the id, so bind
        // must run after setContentView.
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
        view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
        target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    }

    @Override public void unbind(T target) {
        target.mViewTitlebar = null;
        target.mEtUsername = null;
    }
}
