/*
 * Quantity picker with minus and plus buttons around an editable number, held within minValue and
 * maxValue. Every text change passes through afterTextChanged, whether it is typed, comes from the
 * buttons, from focus loss or from the dialog. If the text is a canonical in-range number,
 * afterTextChanged accepts it and reports the change against lastNum. Otherwise it clamps the
 * number, reports the limit reached and writes the clamped text back, which runs afterTextChanged
 * again. A click from a view with the num_count id opens a dialog holding a second picker seeded
 * with this view's limits and value; confirming copies that value back.
 */
package com.peltetra.mrzjclient.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltetra.mrzjclient.R;

public class NumberCountView extends RelativeLayout implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener {

    private ImageView decreaseButton;               // 数量-按钮
    private ImageView increaseButton;               // 数量+按钮
    private EditText numberEdit;                    // 数量输入框
    /**
     * Together with minValue this gives a default range of 1 to 500; lastNum is the last accepted
     * value.
     */
    private int maxValue = 500;                     // 最大值
    private int minValue = 1;                       // 最小值
    private int lastNum = 1;                        // 默认显示值
    private OnNumChangedListener numChangedListener;// 选择数量改变监听器
    private Context context;
    /**
     * Static, so one dialog reference is shared by every instance; whichever instance handles
     * confirm or cancel dismisses it and clears the reference.
     */
    private static Dialog dialog;
    /**
     * The inner picker of the dialog opened last, read when confirm is clicked.
     */
    private NumberCountView dialogCountView;
    /**
     * Each delete key press adds one; each skip takes one away.
     */
    int pendingSkips = 0;                           // 待跳过的文本变更次数
    /**
     * Set by setDefaultCount so that its own setText is not validated or reported.
     */
    private boolean defaultPending = false;         // 设置默认值后跳过一次文本变更
    private OnKeyListener keyListener = new DeleteKeyListener(this);

    public interface OnNumChangedListener {

        // 选择最大值时回调
        void onMaxReached(NumberCountView goodsNum, int maxValue);

        // 选择最小时回调
        void onMinReached(NumberCountView goodsNum, int minValue);

        // 当前值改变回调
        void onNumChanged(NumberCountView goodsNum, int num, int delta);
    }

    public NumberCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public NumberCountView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.goods_num_count, this, true);
        decreaseButton = (ImageView) itemView.findViewById(R.id.decrease_goods_num);
        increaseButton = (ImageView) itemView.findViewById(R.id.increase_goods_num);
        numberEdit = (EditText) itemView.findViewById(R.id.num_count);

        // Written before the text watcher is attached below, so this initial value is not
        // validated and triggers no callback.
        String initialValue = String.valueOf(minValue);
        numberEdit.setText(initialValue);
        numberEdit.setSelection(initialValue.length());

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        numberEdit.addTextChangedListener(this);
        numberEdit.setOnFocusChangeListener(this);
        numberEdit.setOnKeyListener(keyListener);
    }

    public void setSelection(int position) {
        if (numberEdit != null) {
            numberEdit.setSelection(position);
        }
    }

    public void setEditTextOnTouchListener(View.OnTouchListener onTouchListener) {
        if (numberEdit != null) {
            numberEdit.setOnTouchListener(onTouchListener);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        String currentVal = numberEdit.getText().toString().trim();
        // An empty field that loses focus gets the last accepted value back; the resulting pass
        // has a delta of 0, so no change is reported.
        if (!hasFocus && TextUtils.isEmpty(currentVal)) {
            numberEdit.setText(String.valueOf(lastNum));
        }
    }

    @Override
    public void onClick(View v) {

        // A disabled view ignores every click, including the dialog's confirm and cancel.
        if (!isEnabled()) {
            return;
        }

        switch (v.getId()) {

            case R.id.decrease_goods_num:
                // The new value may fall outside the range; for example min 1 and value 1 writes
                // "0", which afterTextChanged clamps back to 1 and reports through onMinReached.
                int decreaseVal = getCurrentNum() - 1;
                numberEdit.setText(String.valueOf(decreaseVal));
                break;

            case R.id.increase_goods_num:
                int increaseVal = getCurrentNum() + 1;
                numberEdit.setText(String.valueOf(increaseVal));
                break;

            case R.id.num_count:
                showDialog();
                break;

            case R.id.dialog_confirm:
                if (dialogCountView != null) {
                    // The dialog's value goes through this view's afterTextChanged, so any change
                    // is reported against this view's lastNum.
                    int confirmVal = dialogCountView.getCurrentNum();
                    numberEdit.setText(String.valueOf(confirmVal));
                    if (dialog != null) {
                        dialog.dismiss();
                        // Cleared so the next showDialog builds a fresh dialog.
                        dialog = null;
                    }
                }
                break;

            case R.id.dialog_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;

            default:
                break;
        }
    }

    private void showDialog() {
        View v = View.inflate(context, R.layout.number_count_dialog, null);
        // The dialog layout must contain a NumberCountView with id ncv_dialog.
        dialogCountView = (NumberCountView) v.findViewById(R.id.ncv_dialog);
        // The minimum is set before the maximum because setMaxValue compares against minValue. The
        // default count bypasses validation through defaultPending, so it is not clamped here.
        dialogCountView.setMinValue(minValue);
        dialogCountView.setDefaultCount(lastNum);
        dialogCountView.setMaxValue(maxValue);
        v.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        v.findViewById(R.id.dialog_confirm).setOnClickListener(this);
        // Focuses the number field in the dialog layout so the soft keyboard, requested visible
        // below, types into it.
        v.findViewById(R.id.num_count).requestFocus();

        dialog = new Dialog(context, R.style.styleNumberCount);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(v);
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The one-time default flag is consumed before any pending skips.
        if (defaultPending) {
            defaultPending = false;
            return;
        }

        if (pendingSkips > 0) {
            pendingSkips--;
            return;
        }

        String currentText = numberEdit.getText().toString().trim();

        // Empty or unparsable text counts as 1. For example, "" gives 1, which fails the canonical
        // check below, so "1" is written back.
        int num = 1;
        if (!TextUtils.isEmpty(currentText)) {
            try {
                num = Integer.valueOf(currentText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The equals check rejects non-canonical text: "007" parses to 7, "7" differs from "007",
        // so the else branch rewrites it as "7".
        if (num >= minValue && num <= maxValue && currentText.equals(String.valueOf(num))) {
            int delta = num - lastNum;
            lastNum = num;
            numberEdit.setSelection(currentText.length());
            // A delta of 0, such as writing back the same value, produces no callback.
            if (numChangedListener != null && delta != 0) {
                numChangedListener.onNumChanged(this, num, delta);
            }
            setButtonEnable(num);
        } else {
            // The bound is reported only when the value actually crosses it; a non-canonical
            // in-range value is only rewritten.
            if (num < minValue) {
                num = minValue;
                if (numChangedListener != null) {
                    numChangedListener.onMinReached(this, minValue);
                }
            } else if (num > maxValue) {
                num = maxValue;
                if (numChangedListener != null) {
                    numChangedListener.onMaxReached(this, maxValue);
                }
            }
            setButtonEnable(num);
            String result = String.valueOf(num);
            // This setText runs afterTextChanged again; that second pass finds canonical text,
            // updates lastNum and reports the delta against the last accepted value.
            numberEdit.setText(result);
            numberEdit.setSelection(result.length());
        }
    }

    /**
     * Empty or unparsable text gives 0 here, unlike afterTextChanged, which uses 1; so pressing
     * minus on an empty field writes "-1", which is then clamped to minValue.
     */
    public int getCurrentNum() {

        String val = numberEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(val)) {
            try {
                return Integer.valueOf(val);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    private void setButtonEnable(int currentVal) {

        // Disables minus only when the value is exactly one below minValue, disables plus only
        // when it is exactly one above maxValue, and otherwise enables both.
        if (currentVal + 1 == minValue) {
            decreaseButton.setEnabled(false);
        } else if (currentVal - 1 == maxValue) {
            increaseButton.setEnabled(false);
        } else {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(true);
        }
    }

    // 设置默认显示值
    public void setDefaultCount(int defaultCount) {

        // lastNum is set first because the flagged setText below is skipped, so it neither updates
        // lastNum nor calls the listener or button update.
        lastNum = defaultCount;
        defaultPending = true;
        numberEdit.setText(String.valueOf(defaultCount));
    }

    // 设置最小值
    public void setMinValue(int minValue) {

        // Changes only the bound; neither the current text nor maxValue is checked again.
        this.minValue = minValue;
    }

    // 设置最大值
    public void setMaxValue(int maxValue) {

        // The maximum never falls below the current minimum; for example, min 5 and max 3 stores
        // 5, so the minimum should be set first.
        if (maxValue <= minValue) {
            this.maxValue = minValue;
        } else {
            this.maxValue = maxValue;
        }
    }

    // 设置选择数量改变监听器
    public void setOnNumChangedListener(OnNumChangedListener listener) {

        this.numChangedListener = listener;
    }

    public void setEditAble(boolean enable) {

        // Changes only focusability, not whether the field accepts other input.
        numberEdit.setFocusable(enable);
    }
}
