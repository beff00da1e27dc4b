/*
 * EventBus event posted after automations were added from outside (e.g. a scanned share), so the
 * automation list reloads.
 */
package com.velmetia.kyauto.Bean;

public class ChangeAutoBean {
    private boolean change;

    public ChangeAutoBean(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
