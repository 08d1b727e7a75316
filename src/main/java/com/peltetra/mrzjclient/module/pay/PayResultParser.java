/*
 * Pulls the resultStatus value out of a semicolon-separated result string and skips the other
 * parts; getResultStatus returns null for empty input or when no part matches.
 */
package com.peltetra.mrzjclient.module.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果解析：resultStatus={...};result={...};memo={...}
 */
public class PayResultParser {
    private String resultStatus;

    public PayResultParser(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                // For example, "resultStatus={42};memo={}" gives "42"; a matching part with no
                // closing brace makes substring throw.
                resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
