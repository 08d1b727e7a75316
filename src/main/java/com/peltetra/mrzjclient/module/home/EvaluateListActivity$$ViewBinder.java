/*
 * Binds the view with id view_titlebar to the activity's mViewTitlebar field. findRequiredView
 * treats a missing view as an error and castView checks its type. unbind sets the field back to
 * null.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class EvaluateListActivity$$ViewBinder<T extends EvaluateListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    }

    @Override public void unbind(T target) {
        target.mViewTitlebar = null;
    }
}
