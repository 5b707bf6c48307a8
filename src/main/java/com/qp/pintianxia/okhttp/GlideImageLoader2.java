package com.qp.pintianxia.okhttp;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader for the goods pictures: draws each image whole with Glide.
 */
public class GlideImageLoader2 extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(path).into(imageView);
    }
}
