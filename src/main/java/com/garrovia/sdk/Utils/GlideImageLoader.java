/*
 * Adapts Glide to the banner library's ImageLoaderInterface, which asks for an image view and then
 * for each path to be shown in it.
 */
package com.garrovia.sdk.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Image loader for the banner.
 */
public class GlideImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // No placeholder or error image is set here, unlike MKImage's loads.
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
