/*
 * Describes one selectable time slot as a time string and an int status, and status defaults to 0
 * when never set.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 时间选择中的一个时段
 */
public class TimeListDetailEntity {
    private String time;//时间，如09:30
    private int status;//时段状态，5为结束标记

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
