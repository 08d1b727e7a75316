/*
 * Fixes the holder type to the shared ViewHolder. ViewHolder inflates layoutRes for a new row, or
 * reuses the tagged holder of a recycled row and updates its position.
 */
package com.peltetra.mrzjclient.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter2<T> extends BaseListAdapter<T, ViewHolder> {

    public BaseListAdapter2(Context context, int layoutRes, List<T> items) {
        super(context, layoutRes, items);
    }

    @Override
    protected ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutRes, position);
    }


}
