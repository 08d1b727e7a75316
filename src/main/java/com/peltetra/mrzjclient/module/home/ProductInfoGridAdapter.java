/*
 * Adapter for ProductInfoGridEntity cells that sets only each cell's text_item view to the
 * entity's name. The layout and list are handed to BaseListAdapter2, and the stored activity is
 * not used in binding.
 */
package com.peltetra.mrzjclient.module.home;

import android.content.Context;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.entity.ProductInfoGridEntity;

import java.util.List;

class ProductInfoGridAdapter extends BaseListAdapter2<ProductInfoGridEntity> {
  final ProductInfoActivity activity;

  ProductInfoGridAdapter(ProductInfoActivity activity, Context ctx, int layoutRes, List<ProductInfoGridEntity> list) {
    super(ctx, layoutRes, list);
    this.activity = activity;
  }

  @Override protected void bindView(ViewHolder holder, ProductInfoGridEntity entity) {
    // The entity is expected to be non-null here; there is no guard like the one in
    // ProductInfoAdapter.
    holder.setText(R.id.text_item, entity.getName());
  }
}
