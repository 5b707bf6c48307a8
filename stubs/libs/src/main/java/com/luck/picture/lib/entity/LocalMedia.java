// Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here): only what this app calls.
package com.luck.picture.lib.entity;

/**
 * A picked file, with its compressed copy when the picker made one.
 */
public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /** True when the picker compressed the file (compressing asked for and the file not under the minimum size). */
    public boolean isCompressed() {
        return compressPath != null;
    }
}
