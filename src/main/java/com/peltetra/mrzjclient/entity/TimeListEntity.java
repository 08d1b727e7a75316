/*
 * Pairs a date with the list of its slot entries; setList keeps the given list reference, so
 * changes made through getList show up in this object.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

/**
 * 时间选择中的一天
 */
public class TimeListEntity {
    private String date;//日期
    private List<TimeListDetailEntity> list;//时段列表

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<TimeListDetailEntity> getList() {
        return list;
    }

    public void setList(List<TimeListDetailEntity> list) {
        this.list = list;
    }
}
