/*
 * Turns a day's timeslot string, with one status digit per half hour, into a TimeListEntity of
 * labelled slots. Each character becomes an entry labelled by indexToTimeLabel, with status 2
 * stored as 0. Every timeSpacing-th entry is kept, and the kept list is trimmed to run from the
 * first non-zero slot to one past the last, with that extra slot marked 5.
 */
package com.peltetra.mrzjclient.common.utils;

import android.text.TextUtils;

import com.peltetra.mrzjclient.entity.TimeDayEntity;
import com.peltetra.mrzjclient.entity.TimeListDetailEntity;
import com.peltetra.mrzjclient.entity.TimeListEntity;

import java.util.ArrayList;
import java.util.List;

public class TimeListUtils {

    public static TimeListEntity toTimeList(TimeDayEntity dayEntity, int timeSpacing) {
        TimeListEntity result = null;
        if (dayEntity != null) {
            StringBuilder sb = new StringBuilder();
            // Every character must be a digit, since Integer.valueOf throws on anything else, and
            // timeSpacing must be positive, since i % 0 throws.
            char[] timeslots = dayEntity.getTimeslot().toCharArray();
            result = new TimeListEntity();
            result.setDate(dayEntity.getDate());
            List<TimeListDetailEntity> timeListDetailEntitys = new ArrayList<>();
            List<TimeListDetailEntity> tempTimeListDetailEntitys = new ArrayList<>();
            for (int i = 0; i < timeslots.length; i++) {
                TimeListDetailEntity entity = new TimeListDetailEntity();
                entity.setTime(indexToTimeLabel(i));
                // A 2 becomes status 0 in the entry but stays 2 in sb, so it still counts as
                // non-zero when trimming.
                if ("2".equals(String.valueOf(timeslots[i]))) {
                    entity.setStatus(0);
                } else {
                    entity.setStatus(Integer.valueOf(String.valueOf(timeslots[i])));
                }
                timeListDetailEntitys.add(entity);
                if (i % timeSpacing == 0) {
                    // sb holds the same sampled characters as tempTimeListDetailEntitys, so an
                    // index into sb matches that list.
                    sb.append(String.valueOf(timeslots[i]));
                }
            }
            for (int i = 0; i < timeListDetailEntitys.size(); i++) {
                if (i % timeSpacing == 0) {
                    tempTimeListDetailEntitys.add(timeListDetailEntitys.get(i));
                }
            }
            // The slot after the last open one ends the list (status 5), when the day has one.
            int end = lastNonZeroIndex(sb.toString()) + 2;
            // With spacing 1 and slots 00110, first is 2, last is 3 and end is 5, so entries 2 to
            // 4 are kept and entry 4 is marked 5. With 00011, end is 6, which is past the size of
            // 5, so the list runs to the end and nothing is marked.
            result.setList(tempTimeListDetailEntitys.subList(firstNonZeroIndex(sb.toString()), Math.min(end, tempTimeListDetailEntitys.size())));
            if (end <= tempTimeListDetailEntitys.size()) {
                result.getList().get(result.getList().size() - 1).setStatus(5);
            }
        }
        return result;
    }

    /**
     * 返回第一个不为0的字符下标
     */
    private static int firstNonZeroIndex(String value) {
        // With no non-zero character, or an empty string, 0 is returned, so an all-zero day is
        // kept from its first slot.
        int index = 0;
        if (!TextUtils.isEmpty(value)) {
            char[] values = value.toCharArray();
            for (int i = 0; i < values.length; i++) {
                if (!"0".equals(String.valueOf(values[i]))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 返回最后一个不为0的字符的下标
     */
    private static int lastNonZeroIndex(String value) {
        int index = 0;
        if (!TextUtils.isEmpty(value)) {
            value = new StringBuffer(value).reverse().toString();
            char[] values = value.toCharArray();
            for (int i = 0; i < values.length; i++) {
                if (!"0".equals(String.valueOf(values[i]))) {
                    index = i;
                    break;
                }
            }
        }
        // The position is found in the reversed string and mapped back: for "0110" the first hit
        // is at 1, giving 4-1-1=2. An all-zero string gives its last index, and an empty string
        // gives -1.
        return value.length() - index - 1;
    }

    /**
     * 下标转为时间
     */
    private static String indexToTimeLabel(int index) {
        StringBuffer result = new StringBuffer();
        if (index % 2 == 0) {
            index = index / 2;
            // An even index i is hour i/2 on the hour and an odd index is the half hour after it:
            // 0 gives 00:00, 19 gives 09:30 and 47 gives 23:30.
            result.append(index < 10 ? (0 + "" + index) : index).append(":").append(0 + "" + 0);
        } else {
            index = (index - 1) / 2;
            result.append(index < 10 ? (0 + "" + index) : index).append(":").append(3 + "" + 0);
        }
        return result.toString();
    }
}
