// Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here): only what this app calls.
package com.luck.picture.lib.config;

/**
 * Media kinds for openGallery.
 */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
