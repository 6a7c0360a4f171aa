/*
 * Formats times for display. secToTime turns a duration into mm:ss or hh:mm:ss, and
 * getTimeByNumber and getTime give date and minute from seconds or milliseconds. getChatTime and
 * getBbsTime label times as today, yesterday or the day before, and fall back to getTime
 * otherwise. Before that, getBbsTime gives relative labels for gaps under a minute, an hour or a
 * day.
 */
package com.zj.eep.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 工具类
 */
public class DateUtils {
    public final static long DAY_MILL_SECS = 24 * 60 * 60 * 1000L;
    private static final int SEC = 1000;
    /**
     * Millisecond units used for getBbsTime's thresholds.
     */
    public static long second = SEC;
    public static long minute = second * 60;
    public static long hour = minute * 60;
    public static long day = hour * 23;


    public static String secToTime(long time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Works in whole seconds and drops the milliseconds. Example: 3723000 ms is 3723 s, which
        // gives 1 hour, 2 minutes, 3 seconds and "01:02:03"; 83000 ms gives "01:23" because the
        // hour is zero.
        int i = (int) (time / 1000);
        second = i % 60;
        minute = i / 60 % 60;
        hour = i / 3600;
        if (hour > 0) {
            timeStr = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            timeStr = String.format("%02d:%02d", minute, second);
        }

        return timeStr;
    }

    public static String getTimeByNumber(long timeNumber) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Takes seconds, unlike getTime, which takes milliseconds.
        Date d1 = new Date(timeNumber * 1000);
        String time = format.format(d1);
        return time;
    }

    public static String getChatTime(long timesamp) {
        Date thatDay = new Date(timesamp);

        String result = "";
        long time = System.currentTimeMillis();
        // Day boundaries are local midnights: each time is shifted by the default zone's offset
        // before it is cut to whole days, matching the local HH:mm output.
        long today = (time + TimeZone.getDefault().getOffset(time)) / DAY_MILL_SECS * DAY_MILL_SECS;//今天零点零分零秒的毫秒数
        long thatday = (timesamp + TimeZone.getDefault().getOffset(timesamp)) / DAY_MILL_SECS * DAY_MILL_SECS;//要比较若干天后零点零分零秒的毫秒数
        long oneday = DAY_MILL_SECS;

        // HH:mm uses the default zone, the same one used for the day cut above.
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        // Equal midnights mean the same day, and a gap of exactly one or two DAY_MILL_SECS means
        // one or two days earlier. Future times and times older than that go to getTime.
        if (today == thatday) {
            result = "今天 " + sdfTime.format(thatDay);
        } else if ((today - thatday) == oneday) {
            //昨天的毫秒数减去若干天后的毫秒数等于1天的毫秒数
            result = "昨天 " + sdfTime.format(thatDay);
        } else if (today - thatday == oneday * 2) {
            //同上（两天）
            result = "前天 " + sdfTime.format(thatDay);
        } else {

            result = getTime(timesamp);

        }

        return result;
    }

    public static String getBbsTime(long timeNumber) {
        String result = "";
        long time = System.currentTimeMillis();
        long curTime = time;
        long today = (time + TimeZone.getDefault().getOffset(time)) / DAY_MILL_SECS * DAY_MILL_SECS;//今天零点零分零秒的毫秒数
        long thatday = (timeNumber + TimeZone.getDefault().getOffset(timeNumber)) / DAY_MILL_SECS * DAY_MILL_SECS;//要比较若干天后零点零分零秒的毫秒数
        // Milliseconds from the given time to now. Example: 90 minutes ago gives 5400000, which is
        // at least hour but under DAY_MILL_SECS, so the label is "1小时前".
        curTime = curTime - timeNumber;
        // A negative gap, which means a future time, also counts as under a minute.
        if (curTime < minute) {
            result = "刚刚";
        } else if (curTime < hour) {
            result = curTime / minute + "分钟前";
        } else if (curTime < DAY_MILL_SECS) {
            result = curTime / hour + "小时前";
        } else {

            // Reached only for gaps of at least DAY_MILL_SECS, so the label is mostly yesterday,
            // the day before, or a full date.
            Date thatDay = new Date(timeNumber);

            long oneday = DAY_MILL_SECS;

            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
            if (today == thatday) {
                result = "今天 " + sdfTime.format(thatDay);
            } else if ((today - thatday) == oneday) {
                //昨天的毫秒数减去若干天后的毫秒数等于1天的毫秒数
                result = "昨天 " + sdfTime.format(thatDay);
            } else if (today - thatday == oneday * 2) {
                //同上（两天）
                result = "前天 " + sdfTime.format(thatDay);
            } else {

                result = getTime(timeNumber);
            }
        }


        return result;
    }

    public static String getTime(long timeMillion) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date date = new Date(timeMillion);
        return format.format(date);
    }
}
