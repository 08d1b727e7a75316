/*
 * Binds the views of MyBalanceActivity: bind finds and casts the balance text, the card list and
 * the title bar into their fields. It then attaches a MyBalanceClickListener, built from this
 * binder and the target, to the rl_convert view, whose description names the OnClick method. Every
 * lookup goes through findRequiredView, so binding fails if any of these ids is missing from the
 * layout. unbind nulls the three view fields.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class MyBalanceActivity$$ViewBinder<T extends MyBalanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textview_balance, "field 'mTextviewBalance'");
        target.mTextviewBalance = finder.castView(view, R.id.textview_balance, "field 'mTextviewBalance'");
        view = finder.findRequiredView(source, R.id.listview_balance, "field 'mListviewBalance'");
        target.mListviewBalance = finder.castView(view, R.id.listview_balance, "field 'mListviewBalance'");
        view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
        target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
        view = finder.findRequiredView(source, R.id.rl_convert, "method 'OnClick'");
        view.setOnClickListener(new MyBalanceClickListener(this,target));
    }

    @Override public void unbind(T target) {
        target.mTextviewBalance = null;
        target.mListviewBalance = null;
        target.mViewTitlebar = null;
    }
}
