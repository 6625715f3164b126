/* Stand-in for com.esafirm.android:image-picker (not served by the registry): a picked image's local file. */
package com.esafirm.imagepicker.model;

public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
