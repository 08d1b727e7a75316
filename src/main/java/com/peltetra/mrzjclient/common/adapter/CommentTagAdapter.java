/*
 * Renders each SatisfyEntity tag as a 12sp text cell inside a comment's tag grid, through
 * BaseListAdapter2's bindView hook. The padding depends on the tag count passed in by
 * CommentListAdapter: more than three tags get 12dp of horizontal padding so four columns fit,
 * otherwise 18dp. Vertical padding is 5dp in both cases.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.common.utils.DensityUtils;
import com.peltetra.mrzjclient.entity.SatisfyEntity;

import java.util.List;

class CommentTagAdapter extends BaseListAdapter2<SatisfyEntity> {

	// 标签数量，决定标签的内边距
	final int tagCount;

	CommentTagAdapter(Context context, int layout, List list,int tagCount) {
		super(context, layout, list);
		this.tagCount = tagCount;
	}
	
	@Override
	protected void bindView(ViewHolder helper, SatisfyEntity item) {
		int hPadding = 0;
		int vPadding = 0;
		// Converting dp to pixels keeps the tag spacing the same on screens of different density.
		if (tagCount>3) {
			hPadding = DensityUtils.dpToPx(context, 12.0f);
			vPadding = DensityUtils.dpToPx(context, 5.0f);
		}else {
			hPadding = DensityUtils.dpToPx(context, 18.0f);
			vPadding = DensityUtils.dpToPx(context, 5.0f);
		}
		TextView mTextView = helper.findView(R.id.textview_comment);
		mTextView.setTextSize(12);
		mTextView.setPadding(hPadding, vPadding,hPadding, vPadding);
		
		helper.setText(R.id.textview_comment, item.getTag());
	}
}
