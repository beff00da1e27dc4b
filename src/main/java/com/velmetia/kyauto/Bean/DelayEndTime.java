/*
 * EventBus event: the run time limit chosen for the next automation run, as hours, minutes and
 * seconds from now.
 */
package com.velmetia.kyauto.Bean;

public class DelayEndTime {
    private int hour;
    private int min;
    private int second;

    public DelayEndTime(int hour, int min, int second) {
        this.hour = hour;
        this.min = min;
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public int getSecond() {
        return second;
    }
}
