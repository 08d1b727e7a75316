/*
 * Binds the five views of the invitation list screen into the activity's fields and clears them
 * again. bind looks up each id in source, lets the finder fail when a view is absent, casts it to
 * the field's type and assigns it. unbind nulls the same five fields so the activity no longer
 * holds its views.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;

public class MyInvitationListActivity$$ViewBinder<T extends MyInvitationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what the finder names in its error when this view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.listview_invitation, "field 'mListviewInvitation'");
    target.mListviewInvitation = (PullToRefreshListView) finder.castView(view, R.id.listview_invitation, "field 'mListviewInvitation'");
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = (TitleBar) finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    view = finder.findRequiredView(source, R.id.textview_share, "field 'textviewShare'");
    target.textviewShare = (TextView) finder.castView(view, R.id.textview_share, "field 'textviewShare'");
    view = finder.findRequiredView(source, R.id.textview_reward, "field 'textviewReward'");
    target.textviewReward = (TextView) finder.castView(view, R.id.textview_reward, "field 'textviewReward'");
    view = finder.findRequiredView(source, R.id.error_share_list, "field 'mErrorShareList'");
    target.mErrorShareList = (ErrorView) finder.castView(view, R.id.error_share_list, "field 'mErrorShareList'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set.
    target.mListviewInvitation = null;
    target.mViewTitlebar = null;
    target.textviewShare = null;
    target.textviewReward = null;
    target.mErrorShareList = null;
  }
}
