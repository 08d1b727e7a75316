/*
 * Binds the title bar of MessageCenterActivity: bind finds the required view_titlebar view in the
 * source, casts it and stores it in mViewTitlebar, and unbind sets that field back to null.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    }

    @Override public void unbind(T target) {
        target.mViewTitlebar = null;
    }
}
