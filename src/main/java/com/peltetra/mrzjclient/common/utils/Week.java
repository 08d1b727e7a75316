/*
 * Days of the week in order starting from Sunday, so SUNDAY has ordinal 0.
 */
package com.peltetra.mrzjclient.common.utils;

/**
 * 星期
 */
public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
