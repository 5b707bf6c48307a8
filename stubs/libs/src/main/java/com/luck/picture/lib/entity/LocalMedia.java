// Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here): only what this app calls.
package com.luck.picture.lib.entity;

/**
 * A picked file.
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** There is no compression step: the picked file stands as the compressed one. */
    public boolean isCompressed() {
        return true;
    }
}
