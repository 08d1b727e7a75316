/*
 * Binds the activity's four @Bind fields to views: bind finds each id in the source as a required
 * view and casts it into its field, and unbind sets the same four fields back to null.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;

public class BeautyEvaluteActivity$$ViewBinder<T extends BeautyEvaluteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_comment_professional, "field 'tvCommentProfessional'");
    target.tvCommentProfessional = finder.castView(view, R.id.tv_comment_professional, "field 'tvCommentProfessional'");
    view = finder.findRequiredView(source, R.id.tv_title_Satisfys, "field 'tvTitleSatisfys'");
    target.tvTitleSatisfys = finder.castView(view, R.id.tv_title_Satisfys, "field 'tvTitleSatisfys'");
    view = finder.findRequiredView(source, R.id.tv_title_noSatisfys, "field 'tvTitleNoSatisfys'");
    target.tvTitleNoSatisfys = finder.castView(view, R.id.tv_title_noSatisfys, "field 'tvTitleNoSatisfys'");
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
  }

  /**
   * Clears only these view references; nothing else on the activity is changed.
   */
  @Override public void unbind(T target) {
    target.tvCommentProfessional = null;
    target.tvTitleSatisfys = null;
    target.tvTitleNoSatisfys = null;
    target.llTags = null;
  }
}
