/*
 * Centres a button's text together with one left or right compound icon. Setting the drawables
 * records the icon's intrinsic width and side, then asks for a layout. Each layout pass measures
 * the text and works out how far the icon-plus-text block sits from the button edge. It applies
 * that distance as padding on the icon side, and sets the compound-drawable padding to iconPadding
 * minus the same distance. The gap between icon and text comes from the IconButton_iconPadding
 * styled attribute or from setIconPadding.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.peltetra.mrzjclient.R;

/**
 * 带有居中图标的Button插件
 * 
 */
public class IconButton extends Button {

	/**
	 * Which side holds the icon; top and bottom drawables are not tracked, and NONE zeroes all
	 * padding on layout.
	 */
	private enum IconPosition {
		NONE, LEFT, RIGHT
	}
	protected IconPosition iconPosition;
	protected int iconWidth;
	protected int iconPadding;
	/**
	 * Scratch rectangle reused on every layout pass to hold the measured text bounds.
	 */
	Rect textBounds = new Rect();

	public IconButton(Context context) {
		super(context);
	}

	public IconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	public IconButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	protected void applyAttributes(AttributeSet attributeSet) {
		if (textBounds == null) {
			textBounds = new Rect();
		}
		TypedArray attributes = getContext().obtainStyledAttributes(
				attributeSet, R.styleable.IconButton);
		// A missing attribute gives a gap of 0 pixels.
		setIconPadding(attributes.getDimensionPixelSize(R.styleable.IconButton_iconPadding, 0));
		// The TypedArray must be recycled once its value has been read.
		attributes.recycle();
	}

	public void setIconPadding(int padding) {
		iconPadding = padding;
		// The gap feeds into the onLayout arithmetic, so a new layout pass is needed for it to
		// take effect.
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Paint p = getPaint();
		String text = getText().toString();
		p.getTextBounds(text, 0, text.length(), textBounds);
		int textWidth = textBounds.width();
		int totalPaddings = iconWidth + iconPadding;
		int bodyWidth = textWidth + totalPaddings;
		int box = getWidth();
		// Example: width 300, text 100, icon 40, gap 10 gives body 150 and offset 75, so the icon
		// side is padded by 75 and the drawable padding becomes -65.
		int offset = (int)(box / 2.0 - bodyWidth / 2.0);
		setCompoundDrawablePadding(-offset + iconPadding);
		switch (iconPosition) {
		case LEFT:
			setPadding(offset, 0, 0, 0);
			break;
		case RIGHT:
			setPadding(0, 0, offset, 0);
			break;
		default:
			setPadding(0, 0, 0, 0);
			break;
		}
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left,
			Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		// When both a left and a right drawable are given, only the left one is tracked.
		if (left != null) {
			iconWidth = left.getIntrinsicWidth();
			iconPosition = IconPosition.LEFT;
		} else if (right != null) {
			iconWidth = right.getIntrinsicWidth();
			iconPosition = IconPosition.RIGHT;
		} else {
			// iconWidth keeps its previous value here.
			iconPosition = IconPosition.NONE;
		}
		requestLayout();
	}

}
