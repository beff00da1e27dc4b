/*
 * Runs as the program starts them: DoAutoBean and DelayEndTime on EventBus, through MyApp to
 * ExecuteSDK; the actions' intents are what a run leaves.
 */
package com.velmetia.kyauto.Auto;

import android.content.Intent;

import com.google.gson.Gson;
import com.velmetia.kyauto.Auto.Bean.DetailBean;
import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.DelayEndTime;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velmetia.kyauto.Activity.AddAutoActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExecuteSDKTest {

    /**
     * Builds an enabled action whose delay is counted in milliseconds, with the text and package
     * name in its JSON detail. Other tests reuse it.
     */
    public static ActionBean action(ActionEnum actionEnum, String text, String pack, int delayMs) {
        ActionBean bean = new ActionBean();
        bean.setActionType(actionEnum.toString());
        bean.setActionName(actionEnum.getActionName());
        bean.setEnable(true);
        bean.setMsUnit(true);
        bean.setDelayTime(delayMs);
        DetailBean detail = new DetailBean();
        detail.setText(text);
        detail.setPackName(pack);
        bean.setJsonDetail(new Gson().toJson(detail));
        return bean;
    }

    /**
     * Each automation gets a new nanoTime-based ID and a mutable copy of the actions.
     */
    public static AutoBean auto(int repeat, ActionBean... actions) {
        AutoBean autoBean = new AutoBean();
        autoBean.setAutoID("run" + System.nanoTime());
        autoBean.setAutoName("运行");
        autoBean.setRepeatNum(repeat);
        autoBean.setActionList(new ArrayList<>(Arrays.asList(actions)));
        return autoBean;
    }

    /** The data of each activity the runs started within ms, in order. */
    static List<String> started(long ms) throws InterruptedException {
        // Polls every 20 ms until ms has passed. Each pass idles and drains every started intent,
        // recording its data URI or, if it has none, its action.
        List<String> list = new ArrayList<>();
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
            // getNextStartedActivity gives the latest first.
            int at = list.size();
            for (Intent i; (i = shadowOf(MyApp.getInstance()).getNextStartedActivity()) != null; ) {
                list.add(at, i.getData() != null ? i.getData().toString() : i.getAction());
            }
        }
        return list;
    }


    @Test
    public void startRunsTheActionsInOrderRepeatNumTimes() throws Exception {
        // An app that isn't there only warns; the run goes on.
        EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, auto(2,
                action(ActionEnum.APP_OPEN, null, "no.such.app", 0),
                action(ActionEnum.TOOL_WEB, "example.com", null, 0),
                action(ActionEnum.TOOL_CALL, "10086", null, 0))));
        // With a repeat of 2 the actions run twice. The missing app starts nothing, so each pass
        // leaves only the web and call intents.
        assertEquals(Arrays.asList("http://example.com", "tel:10086", "http://example.com", "tel:10086"), started(800));
        assertEquals("未找到该应用", toast());
    }

    @Test
    public void aStopOrPauseActionActsBeforeTheNextAction() throws Exception {
        EventBus bus = EventBus.getDefault();
        bus.post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, auto(1,
                action(ActionEnum.TOOL_CALL, "1001", null, 0),
                action(ActionEnum.LOGIC_STOP, null, null, 0),
                action(ActionEnum.TOOL_CALL, "1002", null, 0))));
        // The stop action ends the run after the first call, so 1002 is never dialed.
        assertEquals(Arrays.asList("tel:1001"), started(800));
        bus.post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, auto(1,
                action(ActionEnum.TOOL_CALL, "1003", null, 0),
                action(ActionEnum.LOGIC_PAUSE, null, null, 0),
                action(ActionEnum.TOOL_CALL, "1004", null, 0))));
        // The pause action holds the run after 1003, and posting RESUME lets the run go on with
        // 1004.
        assertEquals(Arrays.asList("tel:1003"), started(800));
        bus.post(new DoAutoBean(ActionData.DOAUTO_TYPE_RESUME, null));
        assertEquals(Arrays.asList("tel:1004"), started(800));
    }

    @Test
    public void pauseResumeStopAndTimeLimit() throws Exception {
        EventBus bus = EventBus.getDefault();
        bus.post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, auto(1,
                action(ActionEnum.TOOL_WEB, "a.com", null, 300),
                action(ActionEnum.TOOL_CALL, "1", null, 1000))));
        // The pause arrives during the first action's 300 ms delay, so nothing starts within 600
        // ms.
        bus.post(new DoAutoBean(ActionData.DOAUTO_TYPE_PAUSE, null));
        assertEquals(0, started(600).size());
        bus.post(new DoAutoBean(ActionData.DOAUTO_TYPE_RESUME, null));
        assertEquals(Arrays.asList("http://a.com"), started(500));
        // The stop arrives during the second action's 1000 ms delay, so tel:1 is never started.
        bus.post(new DoAutoBean(ActionData.DOAUTO_TYPE_STOP, null));
        assertEquals(0, started(1000).size());

        // A limit of one second ends the next run before its second action, and only that run.
        bus.post(new DelayEndTime(0, 0, 1));
        AutoBean twoSteps = auto(1, action(ActionEnum.TOOL_WEB, "b.com", null, 0), action(ActionEnum.TOOL_CALL, "2", null, 1500));
        bus.post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, twoSteps));
        assertEquals(Arrays.asList("http://b.com"), started(2000));
        bus.post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, twoSteps));
        assertEquals(Arrays.asList("http://b.com", "tel:2"), started(2000));
    }
}
