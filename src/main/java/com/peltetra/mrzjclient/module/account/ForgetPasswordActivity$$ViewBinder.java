/*
 * Butter Knife binder for the reset-password screen: bind stores the title bar and the two
 * new-password fields in the activity and hooks a click listener to the confirm button; unbind
 * nulls the three field references.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
        view = finder.findRequiredView(source, R.id.reset_new_psd, "field 'mResetNewPsd'");
        target.mResetNewPsd = finder.castView(view, R.id.reset_new_psd, "field 'mResetNewPsd'");
        view = finder.findRequiredView(source, R.id.reset_new_repsd, "field 'mResetNewRepsd'");
        target.mResetNewRepsd = finder.castView(view, R.id.reset_new_repsd, "field 'mResetNewRepsd'");
        // The confirm view is looked up but not stored, so it needs no clearing in unbind; the
        // listener is built from this binder and the activity.
        view = finder.findRequiredView(source, R.id.reset_psd_ensure, "method 'onViewClick'");
        view.setOnClickListener(new ForgetPasswordClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.mViewTitlebar = null;
        target.mResetNewPsd = null;
        target.mResetNewRepsd = null;
    }

}
