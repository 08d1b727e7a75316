/*
 * Colors part of a TextView's text with a foreground color span, either from an index to the end
 * in the wholecolor resource or over a range in a given color. One shared instance keeps the last
 * Context passed to getInstance, and highlightFrom uses it to look up the color.
 */
package com.peltetra.mrzjclient.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;

public class TextColorHelper {

	private static TextColorHelper instance;
	private Context context;

	public static TextColorHelper getInstance(Context context) {
		if (instance == null) {
			instance = new TextColorHelper();
		}
		// The context is replaced on every call, so the most recent caller's context is the one
		// used for resources.
		instance.context = context;
		return instance;
	}

	/**
	 * 将 start 位置及之后的文字设为主题色
	 */
	public void highlightFrom(TextView textView, String text, int start) {
		// start must be at most length minus 1: for "abc", start 2 colors only "c". Otherwise the
		// TextView is left unchanged.
		if (text.length() >= start + 1) {
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.wholecolor));
			if (text.length() > start) {
				style.setSpan(colorSpan, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.setText(style);

			}
		}
	}
	public void setSpan(TextView textView, String text, int start, int end, int color) {
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
			if (text.length() > start) {
				// Only start is checked; end must also lie within the text and not before start,
				// or setSpan throws.
				style.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.setText(style);
			}
	}

	public void clear() {
		// Dropping the shared instance makes the next getInstance call build a new one.
		if(instance!=null)
			instance=null;
	}
}
