/*
 * Wires MyInvitationActivity's ButterKnife fields. bind looks up each required view by id and
 * casts it into its field. For the share-info toggle, the friend-count row and the invite button,
 * it also attaches a click listener built from this binder and the target. The invite button gets
 * only a listener and no field, so unbind nulls the eight fields and leaves that button alone.
 * findRequiredView throws when an id is missing from the layout, and the quoted description names
 * the field or method in that error.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;

public class MyInvitationActivity$$ViewBinder<T extends MyInvitationActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_titlebar, "field 'mViewTitlebar'");
    target.mViewTitlebar = finder.castView(view, R.id.view_titlebar, "field 'mViewTitlebar'");
    view = finder.findRequiredView(source, R.id.textview_money, "field 'mTextviewMoney'");
    target.mTextviewMoney = finder.castView(view, R.id.textview_money, "field 'mTextviewMoney'");
    view = finder.findRequiredView(source, R.id.textview_cotent, "field 'mTextviewCotent'");
    target.mTextviewCotent = finder.castView(view, R.id.textview_cotent, "field 'mTextviewCotent'");
    view = finder.findRequiredView(source, R.id.tv_sharedetail, "field 'shareDetail'");
    target.shareDetail = finder.castView(view, R.id.tv_sharedetail, "field 'shareDetail'");
    view = finder.findRequiredView(source, R.id.my_item_title, "field 'mMyItemTitle'");
    target.mMyItemTitle = finder.castView(view, R.id.my_item_title, "field 'mMyItemTitle'");
    // One lookup serves both purposes: the view fills mTvShareInfo and also gets the toggle
    // listener.
    view = finder.findRequiredView(source, R.id.tv_shareinfo, "field 'mTvShareInfo' and method 'clickView'");
    target.mTvShareInfo = finder.castView(view, R.id.tv_shareinfo, "field 'mTvShareInfo'");
    view.setOnClickListener(
      new ShareInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.relative_coutnfrient, "field 'mCoutnfrient' and method 'clickView'");
    target.mCoutnfrient = finder.castView(view, R.id.relative_coutnfrient, "field 'mCoutnfrient'");
    view.setOnClickListener(
      new CountFriendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.scrollview_head, "field 'mScrollviewHead'");
    target.mScrollviewHead = finder.castView(view, R.id.scrollview_head, "field 'mScrollviewHead'");
    // Looked up only to attach its listener; the view is not stored on the target.
    view = finder.findRequiredView(source, R.id.bt_invitation, "method 'clickView'");
    view.setOnClickListener(
      new InvitationClickListener(this, target));
  }

  @Override public void unbind(final T target) {
    target.mViewTitlebar = null;
    target.mTextviewMoney = null;
    target.mTextviewCotent = null;
    target.shareDetail = null;
    target.mMyItemTitle = null;
    target.mTvShareInfo = null;
    target.mCoutnfrient = null;
    target.mScrollviewHead = null;
  }
}
