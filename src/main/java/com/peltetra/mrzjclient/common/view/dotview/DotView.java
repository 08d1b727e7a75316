/*
 * Row of round page dots. setNum rebuilds one child view per page, and setNum, setColor and
 * setSelected all end in updateDots, which paints the child at currentIndex in the selected colour
 * and every other child in the normal colour.
 */
package com.peltetra.mrzjclient.common.view.dotview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 页码指示点：一排圆点，选中的一个用选中色
 */
public class DotView extends LinearLayout {
    private static final int DOT_DP = 6;
    /**
     * Defaults are opaque white for the selected dot and half-transparent white for the others.
     */
    private int selectedColor = 0xFFFFFFFF;
    private int normalColor = 0x80FFFFFF;
    private int total;
    private int currentIndex;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        updateDots();
    }

    public void setNum(int num) {
        removeAllViews();
        total = num;
        // Each dot is a 6 dp square, for example 12 px at density 2, with half that size as a
        // margin on each side, so neighbouring dots sit 12 px apart.
        int size = (int) (DOT_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < num; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        // Keeps the selection in range when the count shrinks; with num 0 it becomes 0 and there
        // are no dots.
        if (currentIndex >= num) {
            currentIndex = 0;
        }
        updateDots();
    }

    public void setSelected(int index) {
        // Not range-checked: an index outside 0..total-1 leaves every dot in the normal colour.
        currentIndex = index;
        updateDots();
    }

    public int getTotal() {
        return total;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void updateDots() {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable, because one shared drawable would give all dots the
            // last colour set.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == currentIndex ? selectedColor : normalColor);
            getChildAt(i).setBackgroundDrawable(shape);
        }
    }
}
