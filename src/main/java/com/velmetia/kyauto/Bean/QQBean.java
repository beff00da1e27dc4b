/*
 * A QQ group entry; lists of them are sorted by its level.
 */
package com.velmetia.kyauto.Bean;

public class QQBean {
    private int leve1;

    public int getLeve1() {
        return leve1;
    }
}
