/*
 * A GridView that measures its height against an AT_MOST limit far beyond any screen. It therefore
 * lays out every row and reports their full height, as a scrolling parent needs.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ScGridView extends GridView {
	public ScGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScGridView(Context context) {
		super(context);
	}

	public ScGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by two keeps the value within the 30 bits a measure spec holds for its
		// size.
		final int expandSpec = View.MeasureSpec.makeMeasureSpec(
		        Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
