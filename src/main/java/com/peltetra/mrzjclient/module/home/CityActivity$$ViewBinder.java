/*
 * Connects CityActivity's layout to its fields. bind finds the located-city text, the city list,
 * the title bar and the progress bar by id, casts each to its field type and stores it, then gives
 * being_layout a click listener built from this binder and the target. being_layout has no field,
 * so unbind clears only the four fields.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gpscity, "field 'mTvGpscity'");
    target.mTvGpscity = finder.castView(view, R.id.tv_gpscity, "field 'mTvGpscity'");
    view = finder.findRequiredView(source, R.id.citylist, "field 'mCitylist'");
    target.mCitylist = finder.castView(view, R.id.citylist, "field 'mCitylist'");
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    view = finder.findRequiredView(source, R.id.city_progess, "field 'mCityProgess'");
    target.mCityProgess = finder.castView(view, R.id.city_progess, "field 'mCityProgess'");
    // being_layout is bound only for clicks; CityActivity.onViewClick handles that id.
    view = finder.findRequiredView(source, R.id.being_layout, "method 'onViewClick'");
    view.setOnClickListener(new CityActivityClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mTvGpscity = null;
    target.mCitylist = null;
    target.mViewTitlebar = null;
    target.mCityProgess = null;
  }
}
