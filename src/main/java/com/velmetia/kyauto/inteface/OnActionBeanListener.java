/*
 * Callback of the action picker: the picked action, or null.
 */
package com.velmetia.kyauto.inteface;

import com.velmetia.kyauto.Bean.SQL.ActionBean;

public interface OnActionBeanListener {
    void result(ActionBean bean);
}
