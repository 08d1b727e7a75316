/*
 * Butter Knife binder for the change-password screen: bind stores the title bar and the three
 * password fields in the activity and attaches a click listener to the confirm button, built from
 * this binder and the activity; unbind clears the four field references.
 */
package com.peltetra.mrzjclient.module.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class ChangetPasswordActivity$$ViewBinder<T extends ChangetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
        view = finder.findRequiredView(source, R.id.initset_old_psd, "field 'mInitsetOldPsd'");
        target.mInitsetOldPsd = finder.castView(view, R.id.initset_old_psd, "field 'mInitsetOldPsd'");
        view = finder.findRequiredView(source, R.id.initset_new_psd, "field 'mInitsetNewPsd'");
        target.mInitsetNewPsd = finder.castView(view, R.id.initset_new_psd, "field 'mInitsetNewPsd'");
        view = finder.findRequiredView(source, R.id.initset_new_repsd, "field 'mInitsetNewRepsd'");
        target.mInitsetNewRepsd = finder.castView(view, R.id.initset_new_repsd, "field 'mInitsetNewRepsd'");
        // The confirm button only gets a listener and is kept in no field, so unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.init_setpsd_ensure, "method 'onClick'");
        view.setOnClickListener(new ChangePasswordClickListener(this, target));
    }

    /**
     * Only the field references are nulled; the click listener stays on the button.
     */
    @Override public void unbind(T target) {
        target.mViewTitlebar = null;
        target.mInitsetOldPsd = null;
        target.mInitsetNewPsd = null;
        target.mInitsetNewRepsd = null;
    }

}
