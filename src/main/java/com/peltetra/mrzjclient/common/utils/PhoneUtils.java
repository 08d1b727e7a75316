/*
 * Checks the format of a mobile number and opens the system dialer with a number filled in.
 */
package com.peltetra.mrzjclient.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
	public static boolean isValidPhone(String phoneNum){
		// Whole-string match: a 1 followed by exactly ten more digits, 11 in all; spaces, a
		// leading plus sign or a country prefix make it fail.
		String phoneRegex = "^1\\d{10}$";
		Pattern phonePattern = Pattern.compile(phoneRegex);
		Matcher matcher = phonePattern.matcher(phoneNum);
		return matcher.matches();
	}

	/**
	 * 打开拨号界面（不直接呼出），号码为空时不做处理
	 */
	public static void dial(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		try {
			// Failures to start the dialer, such as no app handling ACTION_DIAL, are printed and
			// otherwise ignored.
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
