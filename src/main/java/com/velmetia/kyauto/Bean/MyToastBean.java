/*
 * Pairs a TyEum level (ERR, INFO, SUCCESS or WARNING) with a message string; the constructor sets
 * both, and neither setter rejects null.
 */
package com.velmetia.kyauto.Bean;

public class MyToastBean {
    private TyEum mTyEum;
    private String value;

    public MyToastBean(TyEum tyEum, String value) {
        mTyEum = tyEum;
        this.value = value;
    }

    public TyEum getTyEum() {
        return mTyEum;
    }

    public void setTyEum(TyEum tyEum) {
        mTyEum = tyEum;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public enum TyEum {
        ERR, INFO, SUCCESS, WARNING
    }
}
