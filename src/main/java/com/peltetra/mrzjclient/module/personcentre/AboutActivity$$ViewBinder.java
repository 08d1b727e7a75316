/*
 * Binds the four AboutActivity view fields by resource id and clears them on unbind.
 * findRequiredView fails with the quoted field description when an id is missing from the layout.
 * castView checks that the view matches the field's type, so a layout change surfaces as an error
 * naming the field. unbind sets the same fields to null so the activity drops its references to
 * the views.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        target.mViewTitlebar = (TitleBar) finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
        view = finder.findRequiredView(source, R.id.version, "field 'mVersion'");
        target.mVersion = (TextView) finder.castView(view, R.id.version, "field 'mVersion'");
        view = finder.findRequiredView(source, R.id.companymsg, "field 'mCompanymsg'");
        target.mCompanymsg = (TextView) finder.castView(view, R.id.companymsg, "field 'mCompanymsg'");
        view = finder.findRequiredView(source, R.id.ownership, "field 'mOwnership'");
        target.mOwnership = (TextView) finder.castView(view, R.id.ownership, "field 'mOwnership'");
    }

    @Override public void unbind(T target) {
        target.mViewTitlebar = null;
        target.mVersion = null;
        target.mCompanymsg = null;
        target.mOwnership = null;
    }
}
