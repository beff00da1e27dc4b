/*
 * Wraps one FloatType value so it can be passed around as a single object; the constructor and the
 * setter store it unchecked, null included.
 */
package com.velmetia.kyauto.Bean;

public class InitFloatBean {
    private FloatType mFloatType;

    public InitFloatBean(FloatType floatType) {
        mFloatType = floatType;
    }

    public FloatType getFloatType() {
        return mFloatType;
    }

    public void setFloatType(FloatType floatType) {
        mFloatType = floatType;
    }

    public enum FloatType {
        action,pointView,swipPlus,hand,handPlus,track,record,pause,menu,quicklist
    }
}
