/*
 * Two-segment toggle built in code: the constructor adds an on and an off text view side by side,
 * gives each its own click listener and starts in the off style. setButtonStyle only recolours the
 * two segments and keeps no selected state itself.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;

/**
 * 开关按钮：左“开”右“关”两段，点哪段选中哪段；样式 1 为开，0 为关
 */
public class SwitchButton extends LinearLayout {
    private final TextView onView;
    private final TextView offView;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        onView = createItem(context, context.getString(R.string.str_name_open));
        offView = createItem(context, context.getString(R.string.str_name_guan));
        onView.setOnClickListener(new SwitchOnClickListener(this));
        offView.setOnClickListener(new SwitchOffClickListener(this));
        // The view starts out showing the off state.
        setButtonStyle(0);
    }

    private TextView createItem(Context context, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 8 dp horizontal and 4 dp vertical padding, for example 16 px and 8 px at density 2.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        // Width 0 with weight 1 splits the row equally between the two segments.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return item;
    }

    public void setButtonStyle(int style) {
        int scheme = getResources().getColor(R.color.color_global_colorscheme);
        // Any value other than 1, including negative values, is drawn as off.
        boolean on = style == 1;
        onView.setBackgroundColor(on ? scheme : Color.LTGRAY);
        onView.setTextColor(on ? Color.WHITE : Color.DKGRAY);
        offView.setBackgroundColor(on ? Color.LTGRAY : Color.DKGRAY);
        offView.setTextColor(on ? Color.DKGRAY : Color.WHITE);
    }
}
