/*
 * Parses and formats date strings with the DateStyle patterns, guessing the pattern when none is
 * given, and offers field, weekday and interval helpers on Date. Guessing tries every DateStyle,
 * keeps each successful parse as epoch milliseconds, and lets closestDate pick one of them;
 * detectStyle maps that pick back to its style. add and getWeek(String) then reuse that style to
 * parse the string, and add also uses it to reformat the result. Parse and format errors become
 * null rather than exceptions, and each call builds a fresh SimpleDateFormat, so no formatter is
 * shared between calls.
 */
package com.peltetra.mrzjclient.common.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日期处理
 */
public class DateUtils {

    /**
     * An invalid pattern makes the constructor throw IllegalArgumentException, which the catch
     * blocks of the parse and format callers turn into null.
     */
    private static SimpleDateFormat newFormat(String partten) throws RuntimeException {
        return new SimpleDateFormat(partten);
    }

    /**
     * 获取 date 对象的某个属性 field 值
     */
    private static int getField(Date date, int field) {
        // Calendar.getInstance uses the default time zone and locale, so values such as the hour
        // follow the device setting.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    private static String add(String date, int field, int amount) {
        // The shifted date is written back in the style it was detected in, so the output keeps
        // the input's layout; a string no style parses gives null.
        DateStyle dateStyle = detectStyle(date);
        if (dateStyle != null) {
            return formatDate(addField(parseDate(date, dateStyle), field, amount), dateStyle);
        } else {
            return null;
        }
    }

    private static Date addField(Date date, int field, int amount) {
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);
            return calendar.getTime();
        } else {
            return null;
        }
    }

    /**
     * 给出的日期列表返回一个离当前比较近的日期
     *
     * @return 选出的日期，没有时返回 null
     */
    private static Date closestDate(List<Long> dates) {
        // 0 also stands for no result, so a date of exactly epoch 0 is reported as null.
        long closest = 0;
        //保存日期对应的两个时间
        HashMap<Long, long[]> tempMap = new HashMap<Long, long[]>();
        //保存日期相差的时间
        List<Long> sub = new ArrayList<Long>();
        if (dates != null && dates.size() > 0) {
            if (dates.size() > 1) {
                for (int i = 0; i < dates.size(); i++) {
                    for (int j = i + 1; j < dates.size(); j++) {
                        // Every pair is compared, giving n(n-1)/2 differences for n dates; equal
                        // differences overwrite one another in tempMap, so the last such pair
                        // wins.
                        long subTemp = Math.abs(dates.get(i) - dates.get(j));//两个日期差的绝对值
                        sub.add(subTemp);
                        tempMap.put(subTemp, new long[]{dates.get(i), dates.get(j)});
                    }
                }
                // min starts at the first difference, and the nested loop lowers it to the
                // smallest; a single difference stays as it is.
                long min = -1;
                if (!sub.isEmpty()) {
                    min = sub.get(0);//保存相差时间最小的值
                }
                for (int i = 0; i < sub.size(); i++) {
                    for (int j = i + 1; j < sub.size(); j++) {
                        if (sub.get(i) > sub.get(j)) {
                            min = Math.min(min, sub.get(j));
                        } else {
                            min = Math.min(min, sub.get(i));
                        }
                    }
                }
                if (min != -1) {
                    long[] temp = tempMap.get(min);//得到时间差最小的两个时间
                    // With three or more dates, the later time of the closest pair is chosen: for
                    // 1000, 1500 and 9000 the pair differing by 500 gives 1500.
                    if (sub.size() > 1) { //list元素大于2个取最大
                        closest = Math.max(temp[0], temp[1]);
                    } else if (sub.size() == 1) {
                        // With exactly two dates, the later one is chosen when they differ by less
                        // than 100000000000 ms; otherwise the one nearer the current time is
                        // chosen.
                        if (Math.abs(temp[0] - temp[1]) < 100000000000L) {
                            closest = Math.max(temp[0], temp[1]);
                        } else {
                            long now = new Date().getTime();
                            if (Math.abs(temp[0] - now) > Math.abs(temp[1] - now)) {
                                closest = temp[1];
                            } else {
                                closest = temp[0];
                            }
                        }
                    }
                } else {
                    closest = 0;
                }
            } else {
                // A single date is returned as it is; a null or empty list leaves closest at 0,
                // and the result is null.
                closest = dates.get(0);
            }
        }
        if (closest != 0) {
            return new Date(closest);
        } else {
            return null;
        }
    }

    /**
     * 传入非null得字符串中匹配一个最合适的{@linkplain DateStyle 日期格式}
     */
    public static DateStyle detectStyle(String s) {
        // The map is keyed by parsed time, so when two styles parse to the same instant, only the
        // style put last is kept.
        HashMap<Long, DateStyle> map = new HashMap<Long, DateStyle>();
        List<Long> times = new ArrayList<Long>();
        for (DateStyle dateStyle : DateStyle.values()) {
            Date temp = parseDate(s, dateStyle.getValue());
            if (temp != null) {
                times.add(temp.getTime());
                map.put(temp.getTime(), dateStyle);
            }
        }
        Date closestDate = closestDate(times);
        // closestDate only returns one of the parsed times, so any non-null pick has an entry in
        // the map.
        return closestDate == null ? null : map.get(closestDate.getTime());
    }

    /**
     * 自动判断得到一个 {@code Date}
     */
    public static Date parseDate(String date) {
        // The cast selects the DateStyle overload, whose null branch guesses the pattern.
        return parseDate(date, (DateStyle) null);
    }

    /**
     * 使用特定格式将 {@code String} 转换成一个 {@code Date},转换失败会返回一个 {@code null}
     */
    public static Date parseDate(String date, String partten) {
        Date myDate = null;
        if (date != null) {
            try {
                // parse reads from the start and may ignore trailing text, so more than one
                // pattern can succeed on the same string, which is why guessing needs a choice.
                myDate = newFormat(partten).parse(date);
            } catch (Exception e) {
            }
        }
        return myDate;
    }

    /**
     * 将日期字符串转化为日期。失败返回null
     *
     * @return Date
     */
    public static Date parseDate(String date, DateStyle dateStyle) {
        Date myDate = null;
        if (dateStyle == null) {
            // This is the same guessing as detectStyle, but only the Date is kept.
            List<Long> dates = new ArrayList<Long>();
            for (DateStyle style : DateStyle.values()) {
                Date temp = parseDate(date, style.getValue());
                if (temp != null) {
                    dates.add(temp.getTime());
                }
            }
            myDate = closestDate(dates);
        } else {
            myDate = parseDate(date, dateStyle.getValue());
        }
        return myDate;
    }

    /**
     * 将日期转化为指定格式的字符串
     *
     * @return String
     */
    public static String formatDate(Date date, String pattern) {
        String myDate = null;
        if (date != null) {
            try {
                myDate = newFormat(pattern).format(date);
            } catch (Exception e) {
            }
        }
        return myDate;
    }

    /**
     * 将日期转化为指定格式的字符串
     *
     * @return String
     */
    public static String formatDate(Date date, DateStyle dateStyle) {
        if (dateStyle != null) {
            return formatDate(date, dateStyle.getValue());
        } else {
            return null;
        }
    }

    /**
     * 增加分钟
     *
     * @return String
     */
    public static String addMinutes(String date, int amount) {
        return add(date, Calendar.MINUTE, amount);
    }

    /**
     * 返回小时
     */
    public static int getHour(Date date) {
        return getField(date, Calendar.HOUR_OF_DAY);
    }

    /**
     * 返回分钟
     */
    public static int getMinute(Date date) {
        return getField(date, Calendar.MINUTE);
    }

    /**
     * 获取星期
     */
    public static Week getWeek(String day) {
        DateStyle dateStyle = detectStyle(day);
        if (dateStyle != null) {
            return getWeek(parseDate(day, dateStyle));
        } else {
            return null;
        }
    }

    /**
     * 获取星期
     */
    public static Week getWeek(Date date) {
        Week week = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 maps Sunday to 0 and
        // Saturday to 6.
        int weekNumber = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        switch (weekNumber) {
            case 0:
                week = Week.SUNDAY;
                break;
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
        }
        return week;
    }

    /**
     * 获取半小时的个数
     */
    public static int halfHoursBetween(Date date, Date date1) {
        // Counts whole half hours in either order, truncated: a 95-minute gap gives 3.
        return (int) (Math.abs(date.getTime() - date1.getTime()) / (60 * 1000 * 30));
    }

    /**
     * 获取半小时的个数
     */
    public static int halfHoursBetween(String startDate, String endDate) {
        // Both strings must parse, because a null from parseDate makes getTime throw
        // NullPointerException.
        return halfHoursBetween(parseDate(startDate), parseDate(endDate));
    }

    /**
     * 取较早的日期
     */
    public static String earlierDate(String date, String date1) {
        Date startDate = parseDate(date);
        Date endDate = parseDate(date1);
        // Equal instants return date1.
        return startDate.before(endDate) ? date : date1;
    }

    /**
     * 取较晚的日期
     */
    public static String laterDate(String date, String date1) {
        Date startDate = parseDate(date);
        Date endDate = parseDate(date1);
        // Equal instants return date.
        return startDate.before(endDate) ? date1 : date;
    }

    public static boolean isDaytime(Date date) {
        int hour = getHour(date);
        int miniute = getMinute(date);
        // True from 09:30 through 22:59: 09:29 and 23:00 both give false.
        return (hour > 9 && hour < 23) || (hour == 9 && miniute > 29);
    }
}
