/*
 * EventBus event: run one single action.
 */
package com.velmetia.kyauto.Bean;

import com.velmetia.kyauto.Bean.SQL.ActionBean;

public class DoActionBean {
    private ActionBean actionBean;

    /**
     * Keeps the given ActionBean as it is, null included. MyApp's subscriber passes this event
     * unchanged to ExecuteSDK's doAction.
     */
    public DoActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }
}
