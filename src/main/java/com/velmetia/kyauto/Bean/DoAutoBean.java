/*
 * EventBus event: a command for the automation runner. type is one of ActionData.DOAUTO_TYPE_*
 * (101 start, 102 pause, 103 resume, 104 stop); autoBean is the automation to start, null for
 * the other commands.
 */
package com.velmetia.kyauto.Bean;

import com.velmetia.kyauto.Bean.SQL.AutoBean;

public class DoAutoBean {
    private int type;
    private AutoBean autoBean;

    public DoAutoBean(int type, AutoBean autoBean) {
        this.type = type;
        this.autoBean = autoBean;
    }

    public int getType() {
        return type;
    }

    public AutoBean getAutoBean() {
        return autoBean;
    }
}
