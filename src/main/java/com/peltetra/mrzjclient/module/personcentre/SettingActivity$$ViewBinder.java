/*
 * Connects SettingActivity's layout to its fields and click handling. bind finds each required
 * view by id and casts it into its field: title bar, GPS text, exit button, divider line,
 * change-password row and push toggle. It then attaches one debouncing listener for each of the
 * exit, change-password, function, about and GPS ids. Every one of those listeners forwards to
 * target.onClick. The function, about and GPS rows get listeners but no fields. unbind nulls the
 * six fields and leaves the listeners attached to their views.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_gps, "field 'mTvGps'");
    target.mTvGps = finder.castView(view, R.id.tv_gps, "field 'mTvGps'");
    view = finder.findRequiredView(source, R.id.button_exit, "field 'button_exit' and method 'onClick'");
    target.button_exit = finder.castView(view, R.id.button_exit, "field 'button_exit'");
    view.setOnClickListener(new ExitButtonClickListener(this, target));
    // view_line is stored as a plain View, so no cast is needed.
    target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = finder.findRequiredView(source, R.id.rl_change_psd, "field 'rl_change_psd' and method 'onClick'");
    target.rl_change_psd = finder.castView(view, R.id.rl_change_psd, "field 'rl_change_psd'");
    view.setOnClickListener(new ChangePsdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tl_push_button, "field 'mTlPushButton'");
    target.mTlPushButton = finder.castView(view, R.id.tl_push_button, "field 'mTlPushButton'");
    view = finder.findRequiredView(source, R.id.rl_function, "method 'onClick'");
    view.setOnClickListener(new FunctionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    view.setOnClickListener(new AboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_togps, "method 'onClick'");
    view.setOnClickListener(new GpsClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mViewTitlebar = null;
    target.mTvGps = null;
    target.button_exit = null;
    target.view_line = null;
    target.rl_change_psd = null;
    target.mTlPushButton = null;
  }
}
