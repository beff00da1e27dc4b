/*
 * Callback of the action detail input: whether it was confirmed, and the detail entered.
 */
package com.velmetia.kyauto.inteface;

import com.velmetia.kyauto.Auto.Bean.DetailBean;

public interface OnDetailBeanListener {
    void result(boolean isOk, DetailBean detailBean);
}
