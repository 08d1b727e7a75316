/*
 * Groups the per-day availability records into one list alongside an int type value; the list
 * stays null until setDays is called.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

/**
 * 可预约时间信息
 */
public class TimeInfoEntity {
    private List<TimeDayEntity> days;//各天的时段
    private int type;//时段间隔

    public List<TimeDayEntity> getDays() {
        return days;
    }

    public void setDays(List<TimeDayEntity> days) {
        this.days = days;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
