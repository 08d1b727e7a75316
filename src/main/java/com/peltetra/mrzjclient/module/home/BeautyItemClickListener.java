/*
 * Click listener that hands the BeautyItemEntity captured at construction to
 * SelectBeautyActivity.returnBeauty, so each item view carries its own instance.
 */
package com.peltetra.mrzjclient.module.home;

import android.view.View;

import com.peltetra.mrzjclient.entity.BeautyItemEntity;

class BeautyItemClickListener implements View.OnClickListener {
  final SelectBeautyActivity activity;

  final BeautyItemEntity entity;

  BeautyItemClickListener(SelectBeautyActivity activity, BeautyItemEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  @Override public void onClick(View view) {
    activity.returnBeauty(entity);
  }
}
