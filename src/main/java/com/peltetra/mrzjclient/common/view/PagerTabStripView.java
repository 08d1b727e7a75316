/*
 * Horizontal, scrollable strip of radio-button tabs, with an underline beneath the selected tab.
 * setTabs inflates one RadioButton per title into an internal horizontal RadioGroup, using each
 * index as the button's id, and then clicks tab 0. onDraw reads selectedPosition and
 * positionOffset to place the underline under a tab, or between it and the next tab, sized to the
 * text width. It also draws a bottom border and optional separators. scrollToTab scrolls so a
 * tab's left edge lands near the viewport's left side. selectedPosition survives instance-state
 * save and restore.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DensityUtils;
import com.peltetra.mrzjclient.common.utils.ScreenUtils;

import java.util.List;

public class PagerTabStripView extends HorizontalScrollView {

    private LayoutInflater inflater;
    private RadioGroup tabGroup;
    private Paint separatorPaint;
    private Paint indicatorPaint;

    // 选择标签位置
    int selectedPosition = 0;

    // 位置偏移值
    private float positionOffset = 0f;

    // 选择的标签显示颜色
    private int selectedColor = getResources().getColor(R.color.color_global_colorscheme);

    // 分隔线颜色
    private int unselectedColor = Color.parseColor("#999999");

    // 滚动Padding标签
    private int scrollPadding = 52;

    /**
     * Underline thickness and separator stroke width, both in raw pixels.
     */
    private int indicatorHeight = 5;
    private int strokeWidth = 2;

    // 文本格式化处理器
    private TabTextFormatter textFormatter;

    // 标签背景
    private int tabBackground = R.drawable.background_tab;

    // 标签显示内容
    private List<String> tabTitles;

    // 标签统计
    private int tabCount;

    /**
     * 15dp inset of the separators from the top and bottom edges.
     */
    private int separatorMargin = DensityUtils.dip2px(getContext(), 15);

    // 是否显示分隔符
    private boolean showSeparators = false;
    /**
     * Last scroll target, so repeated calls with the same target do not scroll again.
     */
    private int scrollX = 0;
    OnTabClickListener tabClickListener;

    public PagerTabStripView(Context context) {
        this(context, null);
    }

    public PagerTabStripView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerTabStripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 内容填满视口
        setFillViewport(true);
        // A scroll view normally skips its own onDraw; this lets the underline and separators be
        // drawn.
        setWillNotDraw(false);
        inflater = LayoutInflater.from(context);
        tabGroup = new RadioGroup(context);
        tabGroup.setOrientation(LinearLayout.HORIZONTAL);
        // LayoutParams here resolves through the scroll view's FrameLayout base; FILL_PARENT makes
        // the group fill the viewport.
        tabGroup.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        addView(tabGroup);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        separatorPaint = new Paint();
        separatorPaint.setAntiAlias(true);
        separatorPaint.setStrokeWidth(strokeWidth);
    }

    public void setTabs(List<String> tabStr) {
        setTabs(tabStr, true);
    }

    public void setTabs(List<String> tabStr, boolean showLine) {
        showSeparators = showLine;
        this.tabTitles = tabStr;
        // A null list throws. An empty list builds no tabs, and the click on index 0 then does
        // nothing.
        if (tabTitles == null) {
            throw new IllegalStateException("tabs does not have adapter instance.");
        }
        buildTabs();
        // performClick runs tab 0's click listener, as if the user had tapped it.
        setClickPostion(0);
    }

    public void buildTabs() {
        tabGroup.removeAllViews();
        tabCount = tabTitles.size();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, tabTitles.get(i));
        }
        applyTabBackground();
        getViewTreeObserver().addOnGlobalLayoutListener(new PagerLayoutListener(this));
    }

    private void addTab(final int index, String title) {

        final RadioButton tabItem = (RadioButton) inflater.inflate(R.layout.tv_layout, null);
        // Tab ids run from 0 to count minus 1, matching the indices used by getChildAt.
        tabItem.setId(index);
        if (textFormatter == null) {
            tabItem.setText(title);
        } else {
            SpannableString styledText = textFormatter.format(title);
            tabItem.setText(styledText);
        }
        // Fewer than six tabs split the screen width evenly, for example 1080 / 4 = 270 pixels
        // each. Six or more tabs wrap their content with fixed side padding, and the strip
        // scrolls.
        if (tabCount < 6) {
            // 等分
            tabItem.setLayoutParams(new LayoutParams(ScreenUtils.getScreenWidth(getContext()) / tabCount,
                    LayoutParams.FILL_PARENT));
        } else {
            // 不等分
            tabItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
            // left right
            tabItem.setPadding(DensityUtils.dip2px(getContext(), 12), 0, DensityUtils.dip2px(getContext(), 10), 0);
        }
        tabItem.setOnClickListener(new PagerTabClickListener(this, index));
        tabGroup.addView(tabItem);
    }

    private void applyTabBackground() {

        // 更改背景
        for (int i = 0; i < tabCount; i++) {
            // Applied after every tab exists, so each child gets the same background drawable.
            tabGroup.getChildAt(i).setBackgroundResource(tabBackground);
        }
    }

    /**
     * Example: a tab whose left edge is at 400, with offset 0, scrolls to 348. Tab 0 with offset 0
     * scrolls to 0, because the padding is skipped.
     */
    void scrollToTab(int tabIndex, int positionOffset) {

        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabGroup.getChildAt(tabIndex).getLeft() + positionOffset;
        if (tabIndex > 0 || positionOffset > 0) {
            newScrollX -= scrollPadding;
        }
        if (newScrollX != scrollX) {
            this.scrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn in the layout editor or when there are no tabs.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        final View selectedTab = tabGroup.getChildAt(selectedPosition);
        float lineRight = (float) selectedTab.getRight();
        float lineLeft = (float) selectedTab.getLeft();
        float width = (float) selectedTab.getWidth();
        float textWidth = measureTextWidth((RadioButton) selectedTab, ((RadioButton) selectedTab).getText().toString());
        // Example: offset 0.25, selected tab spanning 0–200 and next tab spanning 200–400 gives an
        // underline span of 50–250.
        if (positionOffset > 0f && selectedPosition < (tabCount - 1)) {
            View nextTab = tabGroup.getChildAt(selectedPosition + 1);
            lineLeft = (positionOffset * nextTab.getLeft()) + ((1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTab.getRight()) + ((1f - positionOffset) * lineRight);
            width = (float) nextTab.getWidth();
            // The next tab's title is measured with the selected tab's paint.
            textWidth = measureTextWidth((RadioButton) selectedTab,
                    ((RadioButton) nextTab).getText().toString());

        }
        // Turns the tab width into the inset on each side so the underline matches the text. For
        // example, tab 270 and text 90 gives inset 90 and a 90-pixel underline.
        width = (width - textWidth) / 2;

        // 绘制底线颜色
        indicatorPaint.setColor(selectedColor);
        // 绘制底线
        canvas.drawRect(lineLeft + width, height - indicatorHeight, lineRight - width, height, indicatorPaint);

        // A 1-pixel border runs along the bottom across the full width of the tab group.
        indicatorPaint.setColor(getResources().getColor(R.color.color_global_border));
        // 绘制底部边框
        canvas.drawRect(0, height - 1, tabGroup.getWidth(), height, indicatorPaint);
        if (showSeparators) {
            separatorPaint.setColor(unselectedColor);
            // Draws a separator at the right edge of every tab except the last.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabGroup.getChildAt(i);
                canvas.drawLine(tab.getRight(), separatorMargin, tab.getRight(), height - separatorMargin,
                        separatorPaint);
            }
        }
    }

    private float measureTextWidth(TextView textView, String text) {
        // Wrapped text is averaged per line; for example, 300 pixels over 2 lines gives 150. A
        // line count of 0, before layout, keeps the full width.
        float c = textView.getPaint().measureText(text);
        int lineCount = textView.getLineCount();
        if (lineCount > 0) {
            c = c / lineCount;
        }
        return c;
    }

    public void setClickPostion(int index) {
        // An index with no child does nothing.
        if (tabGroup.getChildAt(index) != null) {
            ((RadioButton) tabGroup.getChildAt(index)).performClick();
        }
    }

    public interface TabTextFormatter {
        SpannableString format(String text);
    }

    /**
     * Only selectedPosition is persisted beyond the scroll view's own state.
     */
    static class SavedState extends BaseSavedState {
        int selectedPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            selectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedPosition);
        }

        /**
         * Parcelable requires this creator to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState of this class.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.selectedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedPosition = selectedPosition;
        return savedState;
    }

    public void setTextFormatter(TabTextFormatter formatter) {
        // The formatter is applied only when tabs are built, so it must be set before setTabs.
        textFormatter = formatter;
    }

    public interface OnTabClickListener {
        void onTabClick(int position, View view);
    }

    public void setOnClickCurrentItem(OnTabClickListener tabClickListener) {
        // Replaces any previously set listener.
        this.tabClickListener = tabClickListener;
    }
}
