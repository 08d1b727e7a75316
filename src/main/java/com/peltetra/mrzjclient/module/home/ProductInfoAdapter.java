/*
 * List adapter for ProductInfoEntity rows that leaves all row binding to
 * ProductInfoActivity.bindDetail. The layout resource and the list are passed up to
 * BaseListAdapter2.
 */
package com.peltetra.mrzjclient.module.home;

import android.content.Context;

import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.entity.ProductInfoEntity;

import java.util.List;

class ProductInfoAdapter extends BaseListAdapter2<ProductInfoEntity> {
  final ProductInfoActivity activity;

  ProductInfoAdapter(ProductInfoActivity activity, Context ctx, int layoutRes, List<ProductInfoEntity> list) {
    super(ctx, layoutRes, list);
    this.activity = activity;
  }

  @Override protected void bindView(ViewHolder holder, ProductInfoEntity entity) {
    // A null entity is skipped, leaving the row's holder untouched.
    if (entity != null) {		
		activity.bindDetail(holder, entity);
    }
  }
}
