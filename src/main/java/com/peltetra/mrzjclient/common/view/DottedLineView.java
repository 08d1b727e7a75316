/*
 * Draws a vertical dashed line in the border colour inside a view fixed at 2dp wide and 70dp tall,
 * whatever size the parent offers.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DensityUtils;

/**
 * 虚线line
 */
public class DottedLineView extends View {
	

	public DottedLineView(Context context) {
		super(context);
	}

	public DottedLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DottedLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int w = DensityUtils.dpToPx(getContext(), 2);
		int h = DensityUtils.dpToPx(getContext(), 70);
		int widthMeasure = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		int heighMeasure = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		setMeasuredDimension(widthMeasure, heighMeasure);
		// Passing EXACTLY specs to super.onMeasure makes the final measured size exactly 2dp by
		// 70dp.
		super.onMeasure(widthMeasure, heighMeasure);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(R.color.color_global_border));
		Path path = new Path();
		float h = DensityUtils.dpToPx(getContext(), 70);

		// The line runs at x = 1 from 11px to 11px short of the bottom; for example, at density 3
		// the 70dp height is 210px, so it spans y = 11 to 199.
		path.moveTo(1, 11);
		path.lineTo(1, h - 11);
		// Dashes are 5px long with 5px gaps, starting at a phase of 1.
		paint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));
		canvas.drawPath(path, paint);
		super.onDraw(canvas);
	}
}
