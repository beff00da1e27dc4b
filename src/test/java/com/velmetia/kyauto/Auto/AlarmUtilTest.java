/*
 * Timed automations: storing one re-arms AlarmUtil, which starts an enabled Time automation at its
 * time on its week days, and no other.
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
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AlarmUtilTest {

    private final List<String> mStarted = Collections.synchronizedList(new ArrayList<String>());

    @Subscribe
    public void onEvent(DoAutoBean bean) {
        if (bean.getType() == ActionData.DOAUTO_TYPE_START && bean.getAutoBean().getAutoID().startsWith("alarm")) {
            mStarted.add(bean.getAutoBean().getAutoID());
        }
    }

    private static AutoBean timed(String id, int inSeconds, String week, boolean enable) {
        ExecuteDetailBean detail = new ExecuteDetailBean();
        detail.setTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + inSeconds * 1000L)));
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
        String otherDay = String.valueOf(Integer.parseInt(today) % 7 + 1);
        timed("alarmToday", 2, "1234567".replace(otherDay, ""), true);
        timed("alarmOtherDay", 3, otherDay, true);
        timed("alarmOff", 4, today, false);
        Thread.sleep(5500);
        assertEquals(Collections.singletonList("alarmToday"), new ArrayList<>(mStarted));

        for (String id : new String[]{"alarmToday", "alarmOtherDay", "alarmOff"}) {
            AutoBeanSqlUtil.getInstance().delByID(id);
        }
        EventBus.getDefault().unregister(this);
    }
}
