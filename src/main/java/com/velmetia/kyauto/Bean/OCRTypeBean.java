/*
 * Wraps a single ActionData.OCREnum value in an object; the constructor and the setter store it
 * without any checks.
 */
package com.velmetia.kyauto.Bean;

import com.velmetia.kyauto.Util.ActionData;

public class OCRTypeBean {
    private ActionData.OCREnum mOCREnum;

    public OCRTypeBean(ActionData.OCREnum OCREnum) {
        mOCREnum = OCREnum;
    }

    public ActionData.OCREnum getOCREnum() {
        return mOCREnum;
    }

    public void setOCREnum(ActionData.OCREnum OCREnum) {
        mOCREnum = OCREnum;
    }
}
