/*
 * A LinearLayout whose measure and layout overrides only call the superclass, so it measures and
 * places children exactly as LinearLayout does.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExRadioGroup extends LinearLayout {

    public ExRadioGroup(Context context) {
        super(context);
    }

    public ExRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
