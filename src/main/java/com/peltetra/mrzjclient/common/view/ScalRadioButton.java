/*
 * A CheckBox subclass whose only override passes the four compound drawables straight to CheckBox,
 * so it behaves exactly like a CheckBox.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class ScalRadioButton extends CheckBox {
	public ScalRadioButton(Context context) {
		super(context);
	}

	public ScalRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		super.setCompoundDrawables(left, top, right, bottom);
	}
}
