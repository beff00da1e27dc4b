/*
 * Time strings and IDs. getAlarmTime ("HH:mm:ss") and getWeekDay ("1" Monday … "7" Sunday) are
 * what AlarmUtil compares with a timed automation's time and week string; getAlarmTimeDay
 * ("yyyy-MM-dd") keys per-day counters; createID gives a unique ID, also used as a file name.
 */
package com.velmetia.kyauto.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeUtils {

    private static final AtomicInteger sCount = new AtomicInteger();

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Time stamp to the millisecond plus a running counter, so two calls never give the same ID.
     */
    public static String createID() {
        return format("yyyyMMddHHmmssSSS") + (sCount.incrementAndGet() % 1000);
    }

    //订单号
    public static String getPayID() {
        return "KY" + createID();
    }

    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentHour() {
        return format("HH:mm:ss");
    }

    public static String getAlarmTime() {
        return format("HH:mm:ss");
    }

    public static String getAlarmTimeDay() {
        return format("yyyy-MM-dd");
    }

    public static String getWeekDay() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return String.valueOf(day == Calendar.SUNDAY ? 7 : day - 1);
    }
}
