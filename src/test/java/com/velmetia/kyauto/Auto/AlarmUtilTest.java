/*
 * Timed automations: storing one re-arms AlarmUtil, which starts every enabled Time automation at
 * its time on its week days, and no other.
 */
package com.velmetia.kyauto.Auto;

import com.google.gson.Gson;
import com.velmetia.kyauto.Auto.Bean.ExecuteDetailBean;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Bean.SQL.ExecuteBean;
import com.velmetia.kyauto.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AlarmUtilTest {

    /**
     * Keeps only start events whose IDs begin with alarm, so starts from other code do not change
     * the counts. The list is synchronized because events may be added from another thread while
     * the test thread sleeps and later reads it.
     */
    private final List<String> mStarted = Collections.synchronizedList(new ArrayList<String>());

    @Subscribe
    public void onEvent(DoAutoBean bean) {
        if (bean.getType() == ActionData.DOAUTO_TYPE_START && bean.getAutoBean().getAutoID().startsWith("alarm")) {
            mStarted.add(bean.getAutoBean().getAutoID());
        }
    }

    /**
     * Gives the clock time the given number of seconds from now, as HH:mm:ss. For example, at
     * 10:15:58 in(2) gives 10:16:00, and near midnight the result wraps to 00:00:0x.
     */
    private static String in(int seconds) {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }

    /**
     * Stores one automation with a single Time trigger whose JSON detail carries the time and week
     * string. It repeats once and its name equals its ID.
     */
    private static AutoBean timed(String id, String time, String week, boolean enable) {
        ExecuteDetailBean detail = new ExecuteDetailBean();
        detail.setTime(time);
        detail.setWeek(week);
        ExecuteBean executeBean = new ExecuteBean();
        executeBean.setType(ExecuteSDK.GroupExecuteType.Time.toString());
        executeBean.setEnable(enable);
        executeBean.setJson(new Gson().toJson(detail));
        AutoBean autoBean = new AutoBean();
        autoBean.setAutoID(id);
        autoBean.setAutoName(id);
        autoBean.setRepeatNum(1);
        autoBean.setExecuteBean(executeBean);
        AutoBeanSqlUtil.getInstance().add(autoBean);
        return autoBean;
    }

    @Test
    public void anEnabledTimedAutomationStartsAtItsTimeOnItsDays() throws Exception {
        EventBus.getDefault().register(this);
        String today = TimeUtils.getWeekDay();
        // Week days are the strings 1 to 7, and otherDay is the day after today. For example,
        // today 7 gives 7 % 7 + 1 = 1, and today 3 gives 4, so it never equals today.
        String otherDay = String.valueOf(Integer.parseInt(today) % 7 + 1);
        String time = in(2);
        // Removing otherDay from all seven digits leaves every other day, today included. For
        // example, today 3 gives the week string 123567.
        timed("alarmToday", time, "1234567".replace(otherDay, ""), true);
        // A second automation at the same time starts too.
        timed("alarmSameTime", time, today, true);
        timed("alarmOtherDay", in(3), otherDay, true);
        timed("alarmOff", in(4), today, false);
        // The latest alarm is about four seconds away, and the extra 1.5 seconds covers the
        // seconds-only precision of the times.
        Thread.sleep(5500);
        assertEquals(new HashSet<>(Arrays.asList("alarmToday", "alarmSameTime")), new HashSet<>(mStarted));
        // The set comparison alone would hide a double start, so the size also checks that each
        // automation started exactly once.
        assertEquals(2, mStarted.size());

        // The rows are deleted so these alarms do not fire in later tests.
        for (String id : new String[]{"alarmToday", "alarmSameTime", "alarmOtherDay", "alarmOff"}) {
            AutoBeanSqlUtil.getInstance().delByID(id);
        }
        EventBus.getDefault().unregister(this);
    }
}
