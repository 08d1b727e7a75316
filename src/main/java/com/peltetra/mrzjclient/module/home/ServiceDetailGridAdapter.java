/*
 * Grid adapter that shows each ProductInfoGridEntity by setting its name on the item's text_item
 * view; the base adapter receives the context, layout id and data list, and the activity is kept
 * in a field.
 */
package com.peltetra.mrzjclient.module.home;

import android.content.Context;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.entity.ProductInfoGridEntity;

import java.util.List;

class ServiceDetailGridAdapter extends BaseListAdapter2<ProductInfoGridEntity>{

    final ServiceDetailActivity activity;

    ServiceDetailGridAdapter(ServiceDetailActivity activity, Context context, int layoutId, List<ProductInfoGridEntity> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void bindView(ViewHolder viewHolder, ProductInfoGridEntity entity) {
        // 产品名称
        viewHolder.setText(R.id.text_item, entity.getName());
    }
}
