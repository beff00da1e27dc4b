/*
 * EventBus event posted after the local data was restored, so lists reload.
 */
package com.velmetia.kyauto.Bean;

public class ChangeData {
    private boolean change;

    public ChangeData(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
