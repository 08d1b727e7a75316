package com.peltetra.mrzjclient.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidator {
	public static boolean isPhoneNumber(String phoneNum){
		// Exactly 11 digits starting with 1; a null input throws at matcher.
		String phoneRegex = "^1\\d{10}$";
		Pattern phonePattern = Pattern.compile(phoneRegex);
		Matcher matcher = phonePattern.matcher(phoneNum);
		boolean b = matcher.matches();

		return b;
	}

}
