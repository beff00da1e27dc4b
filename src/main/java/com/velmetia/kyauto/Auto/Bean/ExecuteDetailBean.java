/*
 * The trigger details of a timed automation, stored as JSON in ExecuteBean.json: the time of day
 * (as TimeUtils.getAlarmTime gives it) and the week days it runs on (a string holding the
 * TimeUtils.getWeekDay values of those days).
 */
package com.velmetia.kyauto.Auto.Bean;

public class ExecuteDetailBean {
    private String time;
    private String week;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
