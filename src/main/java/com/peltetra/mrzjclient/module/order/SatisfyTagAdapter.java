/*
 * Binds each SatisfyEntity into a tag cell: padding from the activity's largeMargin on the sides
 * and smallMargin on top and bottom, text from getTag, and a SatisfyTagToggleListener that holds
 * this adapter and the cell's holder. The selection itself lives in BeautyEvaluteActivity rather
 * than in the adapter.
 */
package com.peltetra.mrzjclient.module.order;

import android.content.Context;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.entity.SatisfyEntity;

import java.util.List;

class SatisfyTagAdapter extends BaseListAdapter2<SatisfyEntity> {

    /**
     * Gives bindView the margins and gives the toggle listener the activity's satisfiedList and
     * satisfiedTags.
     */
    final BeautyEvaluteActivity activity;

    SatisfyTagAdapter(BeautyEvaluteActivity activity, Context context, int layoutResId, List<SatisfyEntity> data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }



    @Override
    protected void bindView(ViewHolder holder, SatisfyEntity item) {
        holder.findView(R.id.textview_comment).setPadding(activity.largeMargin, activity.smallMargin, activity.largeMargin, activity.smallMargin);
        holder.setText(R.id.textview_comment, item.getTag());
        // The listener reads the holder's position at click time; it does not use the item passed
        // to this call.
        holder.findView(R.id.textview_comment).setOnClickListener(new SatisfyTagToggleListener(this, holder));
    }

}
