/*
 * Holds one day's booking availability as two plain strings, a date and a slot-status string, with
 * simple getters and setters.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 某天的可预约时段
 */
public class TimeDayEntity {
    private String date;//日期
    private String timeslot;//每半小时一位的状态串

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }
}
