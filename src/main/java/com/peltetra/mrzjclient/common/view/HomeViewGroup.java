/*
 * Lays out up to four children in a fixed pattern: a 200dp band across the top, one tall tile at
 * the bottom left, and two stacked tiles on the right. It accepts only exact width and height
 * specs and throws a RuntimeException otherwise. measureChildren derives each child's size from
 * the parent's size, and onLayout places the children from their measured sizes, using each
 * child's top margin as the gap.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.peltetra.mrzjclient.common.utils.DensityUtils;

/**
 * 主页 自定义ViewGroup
 */
public class HomeViewGroup extends ViewGroup {


	public HomeViewGroup(Context context) {
        super(context);
    }

    public HomeViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY
				|| heightMode != MeasureSpec.EXACTLY){
			throw new RuntimeException("This layout should Exactly height and width");
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, height);
    }

    @Override
	protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		if (widthMode != MeasureSpec.EXACTLY
				|| heightMode != MeasureSpec.EXACTLY){
			throw new RuntimeException("This layout should Exactly height and width");
		}

		int childCount = getChildCount();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int childWidth = 0;
		int childHeight = 0;
		// 未单独指定的尺寸沿用父布局给出的MeasureSpec
		int childWidthSpec = widthMeasureSpec;
		int childHeightSpec = heightMeasureSpec;

		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			switch (i){
				case 0:
					// Child 0 keeps the parent's full width spec and is given a 200dp height.
					childHeight = DensityUtils.dpToPx(getContext(), 200);
					childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
					break;
				case 1:
					// For example, at 1080x1920 and density 3 (200dp = 600, 10dp = 30), the height
					// is 1920 - 600 - 60 = 1260 and the width is (1080 - 90) / 2 = 495.
					childHeight = height - DensityUtils.dpToPx(getContext(), 200) - DensityUtils.dpToPx(getContext(), 10) * 2;
					childWidth = (width - DensityUtils.dpToPx(getContext(), 10) * 3)/2;
					childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
					childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
					break;
				case 2:
					// Halves child 1's height after taking off a 10dp gap, for example (1260 - 30)
					// / 2 = 615.
					childHeight = (childHeight-DensityUtils.dpToPx(getContext(), 10))/2;
					childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
					childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
					break;
				case 3:
					// Child 3 reuses child 2's height and width.
					childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
					childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
					break;
				// Any further children are measured with child 3's specs, since the spec variables
				// keep their last values, but onLayout never places them.
				default:
					break;
			}

			// measureChild resolves these specs against the child's own layout params, so a
			// MATCH_PARENT child gets the computed size and a WRAP_CONTENT child gets at most that
			// size.
			measureChild(childView, childWidthSpec, childHeightSpec);
		}
	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// This cast relies on generateLayoutParams giving children inflated from XML a
			// MarginLayoutParams.
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			if (i == 0){
				child.layout(0, 0, childWidth, childHeight);
			}else if (i == 1){
				// Child 1 sits one margin above the bottom and spans from the margin to its own
				// measured width.
				child.layout(lp.topMargin, getHeight() - childHeight - lp.topMargin,childWidth, getHeight() - lp.topMargin);
			}else if (i == 2){
				// Child 2 sits in the right column directly above child 3, one margin apart from
				// it.
				child.layout(childWidth +lp.topMargin, getHeight() - childHeight*2 - lp.topMargin*2,
						getWidth() - lp.topMargin, getHeight() - childHeight - lp.topMargin*2);
			}else if (i == 3){
				child.layout(childWidth +lp.topMargin, getHeight() - childHeight - lp.topMargin,
						getWidth() - lp.topMargin, getHeight() - lp.topMargin );
			}
		}
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}


}
