package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.peltetra.mrzjclient.common.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoPhoneTextView extends TextView {

    private String phoneNumber;

    public AutoPhoneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoPhoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPhoneTextView(Context context) {
        super(context);
    }

    /**
     * Overloads TextView.setText(CharSequence) only for String arguments; each phone candidate is
     * 11 characters starting with '1', and only those PhoneUtils accepts get a clickable span.
     */
    public void setText(String text) {

        // 空文本按空字符串处理
        String spanText = (text == null ? "" : text) + "";
        // 生成新的Spanned对象，便以后续对其中的某一些文字设置一些样式
        SpannableString ss = new SpannableString(spanText);
        SpannableStringBuilder ssb = new SpannableStringBuilder(ss);
        ssb.clearSpans();// 因为如果直接使用ss，则在setText后，样式不会在改变，所以需要新建ssb来，本次和上次设置的样式
        // 开始匹配手机号
        List<Integer> startList = findPhoneStarts(spanText);
        if (startList != null && startList.size() > 0) {
            int length = spanText.length();
            for (Integer start : startList) {
                // A candidate needs 11 characters from start, so leftCount must be at least 11;
                // e.g. length 15 and start 5 leaves 10 and is skipped.
                int leftCount = length - start;
                if (start > -1 && leftCount > 10) {
                    String temp = spanText.substring(start, start + 11);
                    if (PhoneUtils.isValidPhone(temp)) {
                        // With several matches the last one is kept here until a span's click sets
                        // its own number.
                        this.phoneNumber = temp;
                        applyPhoneSpan(ssb, spanText, start, start + 11);
                    }
                }
            }
        }
        // Calls the CharSequence overload, not this method, so there is no recursion.
        this.setText(ssb);
        // Without LinkMovementMethod the spans render but never receive clicks.
        this.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applyPhoneSpan(SpannableStringBuilder ssb, String spanText, int start, int end) {
        // The span's URL is its own number, which its click offers and dials.
        ssb.setSpan(new MoblieClickSpan(spanText.substring(start, end)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public class MoblieClickSpan extends URLSpan implements ActionSheet.OnActionSheetItemClickListener {

        public MoblieClickSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            phoneNumber = getURL();
            if (!TextUtils.isEmpty(phoneNumber) && getContext() != null) {
                // The sheet's only item, index 0, is the number itself; choosing it reaches
                // onActionSheetItemClick.
                ActionSheet.create(getContext(), "", phoneNumber, "取消").show(this, null);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);// 去除下划线
            ds.setColor(Color.parseColor("#027aff"));
        }

        /**
         * 选中拨打电话的菜单选项回调函数
         */
        @Override
        public void onActionSheetItemClick(int which) {

            switch (which) {
            case 0: // 拨打电话
                // ACTION_CALL dials at once rather than opening the dialer.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                getContext().startActivity(intent);
                break;
            }
        }

    }

    /**
     * Returns the index of each '1', skipping any that falls within 10 characters of the last kept
     * one when that one starts a valid number, so linked numbers never overlap; e.g. "1231" keeps
     * 0 and 3.
     */
    private List<Integer> findPhoneStarts(String spanText) {
        List<Integer> startList = new ArrayList<Integer>();
        int lastIndex = 0;
        for (int i = 0; i < spanText.length(); i = lastIndex + 1) {
            int start = spanText.indexOf('1', i);
            if (start != -1) {
                lastIndex = start; // 记录上次匹配到的位置
                if (startList.size() > 0) {
                    int lastStart = startList.get(startList.size() - 1);
                    if ((start - lastStart) > 10 || !PhoneUtils.isValidPhone(
                            spanText.substring(lastStart, Math.min(lastStart + 11, spanText.length())))) {
                        startList.add(start);
                    }
                } else {
                    startList.add(start);
                }
            } else {
                break;
            }
        }
        return startList;
    }
}
