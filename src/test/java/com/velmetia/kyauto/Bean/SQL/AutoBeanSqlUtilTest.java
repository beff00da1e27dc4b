/*
 * The automation store as the screens call it: add, find by ID and by name, delete by an ID set.
 */
package com.velmetia.kyauto.Bean.SQL;

import com.velmetia.kyauto.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AutoBeanSqlUtilTest {

    /**
     * Each row gets a null key, a fresh createID autoID and no actions, and is stored as soon as
     * it is built.
     */
    private static AutoBean auto(String name, int sortNum) {
        List<ActionBean> actions = new ArrayList<>();
        AutoBean autoBean = new AutoBean(null, TimeUtils.createID(), name, "", "", 1, true, sortNum, actions, null);
        AutoBeanSqlUtil.getInstance().add(autoBean);
        return autoBean;
    }

    @Test
    public void addSearchAndDelete() {
        AutoBean morning = auto("早安问候", 2);
        AutoBean evening = auto("晚安问候", 1);
        AutoBean other = auto("打开网页", 3);

        assertEquals("早安问候", AutoBeanSqlUtil.getInstance().searchByID(morning.getAutoID()).getAutoName());
        // The name fragment matches both greetings, and the lower sortNum comes first, so evening
        // (1) comes before morning (2).
        List<AutoBean> found = AutoBeanSqlUtil.getInstance().searchByNameList("问候");
        assertEquals(2, found.size());
        assertEquals(evening.getAutoID(), found.get(0).getAutoID());

        // Adding the same autoID again replaces the row.
        morning.setAutoName("早上好");
        AutoBeanSqlUtil.getInstance().add(morning);
        // After the replace, the new name finds one row and the old fragment finds only the
        // evening one.
        assertEquals(1, AutoBeanSqlUtil.getInstance().searchByNameList("早上好").size());
        assertEquals(1, AutoBeanSqlUtil.getInstance().searchByNameList("问候").size());

        // Deleting by a set of two IDs removes just those rows; the third stays.
        AutoBeanSqlUtil.getInstance().delByIDSet(new HashSet<>(Arrays.asList(morning.getAutoID(), evening.getAutoID())));
        assertNull(AutoBeanSqlUtil.getInstance().searchByID(morning.getAutoID()));
        assertNull(AutoBeanSqlUtil.getInstance().searchByID(evening.getAutoID()));
        assertEquals(other.getAutoID(), AutoBeanSqlUtil.getInstance().searchByID(other.getAutoID()).getAutoID());
    }
}
