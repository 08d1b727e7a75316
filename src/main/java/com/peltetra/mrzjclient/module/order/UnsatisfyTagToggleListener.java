/*
 * Toggles whether the clicked tag's id is in BeautyEvaluteActivity.unsatisfiedTags and switches
 * the cell between its normal and selected look. The id is found by indexing
 * activity.unsatisfiedList with the holder's current position, so that list must line up with the
 * adapter's rows. The selection is held on the activity, so everything that reads unsatisfiedTags
 * sees the same state.
 */
package com.peltetra.mrzjclient.module.order;

import android.view.View;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.base.ViewHolder;

class UnsatisfyTagToggleListener implements View.OnClickListener {

    final UnsatisfyTagAdapter adapter;
    final ViewHolder holder;

    UnsatisfyTagToggleListener(UnsatisfyTagAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

	@Override
	public void onClick(View v) {
    	// The branch depends on whether unsatisfiedTags already contains the id; for example, a
    	// click on the cell at position 2 reads unsatisfiedList.get(2).
    	if (adapter.activity.unsatisfiedTags.contains(adapter.activity.unsatisfiedList.get(holder.getPosition()).getId())) {
            adapter.activity.unsatisfiedTags.remove(adapter.activity.unsatisfiedList.get(holder.getPosition()).getId());
            TextView commentView = (TextView) holder.findView(R.id.textview_comment);
            // Unselected look: comment_normal background with gray_order text.
            commentView.setBackgroundResource(R.drawable.comment_normal);
            commentView.setTextColor(adapter.activity.getResources().getColor(
					R.color.gray_order));
    	}else {
            adapter.activity.unsatisfiedTags.add(adapter.activity.unsatisfiedList.get(holder.getPosition()).getId());
            TextView commentView = (TextView) holder.findView(R.id.textview_comment);
            // Selected look: comment_selector background with wholecolor text.
            commentView.setBackgroundResource(R.drawable.comment_selector);
            commentView.setTextColor(adapter.activity.getResources().getColor(
					R.color.wholecolor));
        }
    }
}
