/*
 * List adapter that shows each SatisfyEntity's tag as a comment chip on the comment viewing
 * screen. bindView receives a ViewHolder per entry and sets the padding from the activity's
 * horizontalSpacing and verticalSpacing fields, then the tag text, a selector background and one
 * fixed text colour.
 */
package com.peltetra.mrzjclient.module.order;

import android.content.Context;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.entity.SatisfyEntity;

import java.util.List;

class SatisfyCommentAdapter extends BaseListAdapter2<SatisfyEntity> {
    final OrderLookCommentActivity activity;

    SatisfyCommentAdapter(OrderLookCommentActivity activity, Context context, int layoutId, List<SatisfyEntity> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void bindView(ViewHolder viewHolder, SatisfyEntity entity) {
        final TextView button = (TextView) viewHolder.findView(R.id.textview_comment);
        // setPadding takes pixels, so the activity's spacing fields must already hold pixel
        // values; horizontal goes on left and right, vertical on top and bottom.
        button.setPadding(activity.horizontalSpacing, activity.verticalSpacing, activity.horizontalSpacing, activity.verticalSpacing);
        viewHolder.setText(R.id.textview_comment, entity.getTag());
        button.setBackgroundResource(R.drawable.comment_selector);
        button.setTextColor(activity.getResources().getColor(
                R.color.wholecolor));
    }
}
