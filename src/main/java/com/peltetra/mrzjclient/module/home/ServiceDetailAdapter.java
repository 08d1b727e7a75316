/*
 * Adapter for ProductEntity rows that hands every non-null entity and its ViewHolder to
 * ServiceDetailActivity.bindDetail. Layout and list go to BaseListAdapter2.
 */
package com.peltetra.mrzjclient.module.home;

import android.content.Context;

import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.entity.ProductEntity;

import java.util.List;

class ServiceDetailAdapter extends BaseListAdapter2<ProductEntity> {
  final ServiceDetailActivity activity;

  ServiceDetailAdapter(ServiceDetailActivity activity, Context ctx, int layoutRes, List<ProductEntity> list) {
    super(ctx, layoutRes, list);
    this.activity = activity;
  }

  @Override protected void bindView(ViewHolder holder, ProductEntity entity) {
    // Null entities are skipped, so the holder keeps whatever it held.
    if (entity != null) {		
		activity.bindDetail(holder, entity);
    }
  }
}
