/*
 * Runs time-triggered automations. checkStartTime scans all stored automations and collects the
 * enabled ones whose execute type is Time into a map from automation ID to trigger time. It then
 * starts a one-second Timer over that map, or cancels the timer when the map is empty. On each
 * tick every automation timed for the current alarm time that is still enabled and whose week
 * string contains today gets a start command on EventBus. Call checkStartTime again after
 * any change, because the timer only sees the map it was started with.
 */
package com.velmetia.kyauto.Auto;

import com.google.gson.Gson;
import com.velmetia.kyauto.Auto.Bean.ExecuteDetailBean;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Bean.SQL.ExecuteBean;
import com.velmetia.kyauto.Util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AlarmUtil {

    private static Timer timer;
    private static TimerTask timerTask;

    public static void checkStartTime() {
        final Map<String, String> timeMap = new HashMap<>();
        List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
        if (autoBeanList.size() > 0) {
            for (AutoBean autoBean : autoBeanList) {
                ExecuteBean executeBean = autoBean.getExecuteBean();
                if (executeBean != null) {
                    if (executeBean.isEnable()) {
                        if (executeBean.getType().equals(ExecuteSDK.GroupExecuteType.Time.toString())) {
                            String json = executeBean.getJson();
                            ExecuteDetailBean executeDetailBean = new Gson().fromJson(json, ExecuteDetailBean.class);
                            timeMap.put(autoBean.getAutoID(), executeDetailBean.getTime());
                        }
                    }
                }
            }
        }
        if (timeMap.size() > 0) {
            startTimerAlarm(timeMap);
        } else {
            cancelTimer();
        }
    }

    private static void startTimerAlarm(final Map<String, String> timeMap) {
        // Any previous timer is stopped first, so repeated checkStartTime calls never leave two
        // timers running.
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                String nowTime = TimeUtils.getAlarmTime();
                for (String autoID : timeMap.keySet()) {
                    if (nowTime.equals(timeMap.get(autoID))) {
                        // The automation is read again at fire time, so disabling it after the map
                        // was built still prevents the start.
                        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                        ExecuteBean executeBean = autoBean.getExecuteBean();
                        if (executeBean != null) {
                            if (executeBean.isEnable()) {
                                String json = executeBean.getJson();
                                ExecuteDetailBean executeDetailBean = new Gson().fromJson(json, ExecuteDetailBean.class);
                                String weeks = executeDetailBean.getWeek();
                                if (weeks.contains(TimeUtils.getWeekDay())) {
                                    //开始执行
                                    EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, autoBean));
                                }
                            }
                        }
                    }
                }
            }
        };
        //开始定时，每隔一秒执行一次
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Cancels and clears both the task and the timer; when both are null it does nothing.
     */
    private static void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
