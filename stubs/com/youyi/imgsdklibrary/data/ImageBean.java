/*
 * Small working replacement for the outside image library's picked-image record, written for
 * this app's calls: the path of a picked image.
 */
package com.youyi.imgsdklibrary.data;

public class ImageBean {
    private String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
