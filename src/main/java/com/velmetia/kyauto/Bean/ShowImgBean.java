/*
 * EventBus event: show the image (or GIF) at path in the image sheet.
 */
package com.velmetia.kyauto.Bean;

public class ShowImgBean {
    private boolean isGif;
    private String path;

    public ShowImgBean(boolean isGif, String path) {
        this.isGif = isGif;
        this.path = path;
    }

    public boolean isGif() {
        return isGif;
    }

    public String getPath() {
        return path;
    }
}
