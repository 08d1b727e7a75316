/*
 * Reports to an optional listener which view is the first attached child, together with its
 * adapter position. It reports once after every layout, and again during scrolling whenever that
 * first child changes. currentChild holds the last reported view so that onScrolled can skip
 * repeats.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class BaseRecyclerView extends RecyclerView {

	private View currentChild;

	public void setOnItemScrollChangeListener(OnItemScrollChangeListener onItemScrollChangeListener) {
		this.scrollListener = onItemScrollChangeListener;
	}

	private OnItemScrollChangeListener scrollListener;


    public BaseRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// After each layout the first child is reported even when it has not changed.
		currentChild = getChildAt(0);

		if (scrollListener != null) {
			scrollListener.onItemScrollChanged(currentChild, getChildPosition(currentChild));
		}
	}

	@Override
	public void onScrollStateChanged(int state) {

	}

	@Override
	public void onScrolled(int dx, int dy) {
		View newChild = getChildAt(0);
		if (scrollListener != null) {
			if (newChild != null) {
				// Views are compared by identity, so a new report goes out only when a different
				// view becomes the first child.
				if (newChild != currentChild) {
					currentChild = newChild;
					scrollListener.onItemScrollChanged(currentChild,
							getChildPosition(currentChild));
				}
			}
		}
	}

	public interface OnItemScrollChangeListener {
		/**
		 * @param view   滚动条目
		 * @param postion 条目的序号
		 */
		void onItemScrollChanged(View view, int postion);
	}
}
