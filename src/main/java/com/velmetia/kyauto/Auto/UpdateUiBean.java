/*
 * Holds one ActionEnum together with one DetailBean; both come from the constructor, and the
 * setters can replace either one later.
 */
package com.velmetia.kyauto.Auto;

import com.velmetia.kyauto.Auto.Bean.DetailBean;
import com.velmetia.kyauto.Auto.Enum.ActionEnum;

public class UpdateUiBean {

    private ActionEnum mActionEnum;
    private DetailBean mDetailBean;

    public UpdateUiBean(ActionEnum actionEnum, DetailBean detailBean) {
        mActionEnum = actionEnum;
        mDetailBean = detailBean;
    }

    public ActionEnum getActionEnum() {
        return mActionEnum;
    }

    public void setActionEnum(ActionEnum actionEnum) {
        mActionEnum = actionEnum;
    }

    public DetailBean getDetailBean() {
        return mDetailBean;
    }

    public void setDetailBean(DetailBean detailBean) {
        mDetailBean = detailBean;
    }
}
