// Stand-in for Banner 1.4 (com.youth.banner, not served by any registry here): only what this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes a page view and shows one image in it.
 */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
