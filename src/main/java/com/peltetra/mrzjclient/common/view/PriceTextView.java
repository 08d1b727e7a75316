/*
 * Shows a price with a "￥" prefix, keeping only the integer part and shrinking chosen characters
 * with AbsoluteSizeSpan. Every String overload funnels into the five-argument setText. Text whose
 * first non-blank character is not a digit is shown unchanged.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Pattern;

public class PriceTextView extends TextView {

	public PriceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PriceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PriceTextView(Context context) {
		super(context);
	}
	
	public void setText(String text, boolean red){
		// The small size is two thirds of the current text size, rounded down first. Example: 45
		// px gives 15·2 = 30.
		int absoluteSize = (int) (getTextSize() / 3) * 2;
		setText(text, absoluteSize, red);
	}
	
	public void setText(String text){
		int absoluteSize = (int) (getTextSize() / 3) * 2;
		setText(text, absoluteSize, false);
	}
	
	/**
	 * 
	 * @param text
	 *            文本字符串
	 * @param pointLesslen
	 *            缩小部分的字号
	 * @param start
	 *            缩小字号的开始位置
	 * @param end
	 *            缩小字号的结束位置
	 */
	public void setText(String text, int pointLesslen, int start, int end, boolean red) {
		if (text == null)
			text = "";
		// Only the first character of the trimmed text is tested. The "￥" and the truncation apply
		// to the untrimmed text.
		if (text.trim().length() > 0 && isNumeric(text.trim().substring(0, 1))) {
			text = "￥" + text;
			// Example: "12.50" becomes "￥12.50" and then "￥12".
			text = integerPart(text);
			SpannableStringBuilder builder = new SpannableStringBuilder(text);

			if (pointLesslen > 0) {
				AbsoluteSizeSpan span = new AbsoluteSizeSpan(pointLesslen);
				// start and end must lie inside the prefixed integer text, or setSpan throws. With
				// the default 0..1, only "￥" is shrunk.
				builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				int indexOfPoint = text.indexOf(".");
				if (indexOfPoint > 0) {
					AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(pointLesslen);
					builder.setSpan(span2, indexOfPoint, text.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			// builder is a CharSequence, so this calls TextView's setText and not the String
			// overloads here.
			this.setText(builder);
			if (red) {
				// This replaces all paint flags with strike-through plus anti-aliasing; nothing in
				// this class clears them again.
				this.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				this.getPaint().setAntiAlias(true);
			}

		} else {
			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			this.setText(builder);
		}
	}
	
	/**
	 * 设置划线价格
	 * @param text 文本字符串
	 * @param pointLesslen 缩小部分的字号
	 * @param red 是否设置其划线
	 */
	public void setText(String text, int pointLesslen, boolean red) {
		// Shrinks only the first character, the "￥" added by the main overload.
		setText(text, pointLesslen, 0, 1, red);
	}

	/**
	 * 整数部分整理，2.00-->2；55.00-->55；66.66-->66
	 */
	protected String integerPart(String priceStr) {
		String price = "";
		// Cuts at the first "." with no rounding, so "66.66" gives "66".
		if (priceStr.indexOf(".") != -1) {
			price = priceStr.substring(0, priceStr.indexOf("."));
		} else {
			price = priceStr;
		}
		return price;
	}
	
	private boolean isNumeric(String value) {
		// Only called with one character, so it checks whether that character is an ASCII digit.
		Pattern pattern = Pattern.compile("^[0-9]*$");
		if (pattern.matcher(value).matches()) {
			return true;
		} else {
			return false;
		}
	}
}
