/*
 * Enumerates date and time pattern strings, each constant exposing its pattern through getValue;
 * for example, YYYY_MM_DD gives yyyy-MM-dd.
 */
package com.peltetra.mrzjclient.common.utils;

/**
 * 日期格式
 */
public enum DateStyle {
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
    YYYY_MM_DD("yyyy-MM-dd"),
    HH_MM_SS("HH:mm:ss"),
    HH_MM("HH:mm");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
