/*
 * Connects BeautyListFragment's layout to its fields. bind finds each required view by id in
 * source, casts it to the field's type and stores it on the target, then attaches click listeners
 * to the address row and the change button. unbind clears the five fields again, so the fragment
 * holds no views after its view is gone, while the listeners stay on the views. bind must run
 * before any of those fields is read.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;

public class BeautyListFragment$$ViewBinder<T extends BeautyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each lookup names the field or method that needs the view, and
    // ButterKnife puts it in the exception thrown when the id is missing from source.
    view = finder.findRequiredView(source, R.id.default_pull_list, "field 'mDefaultPullList'");
    target.mDefaultPullList = finder.castView(view, R.id.default_pull_list, "field 'mDefaultPullList'");
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'viewTitlebar'");
    target.viewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'viewTitlebar'");
    view = finder.findRequiredView(source, R.id.service_address, "field 'serviceAddress'");
    target.serviceAddress = finder.castView(view, R.id.service_address, "field 'serviceAddress'");
    view = finder.findRequiredView(source, R.id.rl_change_address, "field 'rlChangeAddress' and method 'onClick'");
    target.rlChangeAddress = finder.castView(view, R.id.rl_change_address, "field 'rlChangeAddress'");
    // The row and the button each get a listener built from this binder and the target, and the
    // fragment's onClick treats the two ids alike.
    view.setOnClickListener(new ChangeAddressRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.error_home, "field 'errorHome'");
    target.errorHome = finder.castView(view, R.id.error_home, "field 'errorHome'");
    // button_change is bound for clicks only, with no field.
    view = finder.findRequiredView(source, R.id.button_change, "method 'onClick'");
    view.setOnClickListener(new ChangeAddressButtonClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mDefaultPullList = null;
    target.viewTitlebar = null;
    target.serviceAddress = null;
    target.rlChangeAddress = null;
    target.errorHome = null;
  }
}
