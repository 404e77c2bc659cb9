/*
 * Singleton facade over Glide that loads images into ImageViews with the app's placeholders.
 * displayImage and getImage differ only in the placeholder they pass to the shared load method.
 * displayCircleImage decodes a square bitmap and shows it as a circle, and getImageCacheCount adds
 * up the cache files. Every request is tied to the ImageView's context.
 */
package com.garrovia.sdk.Network;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.MockuaiLib;

import java.io.File;

public class MKImage {
    private static MKImage instance;

    static {
        // Glide keeps its request in a view tag. Giving it the glide_tag id leaves each view's
        // plain setTag free for other code. The static block makes sure this is set before any
        // Glide request touches a view.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    /**
     * Created lazily; synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized MKImage getInstance() {
        if (instance == null) {
            instance = new MKImage();
        }
        return instance;
    }

    public void displayImage(Object url, ImageView imageView) {
        load(url, imageView, R.mipmap.ico_default_pic);
    }

    public void getImage(Object url, ImageView imageView) {
        getImage(url, imageView, false);
    }

    public void getImage(Object url, ImageView imageView, boolean big) {
        // big selects the large square placeholder; the two-argument form passes false and gets
        // the small one.
        load(url, imageView, big ? R.mipmap.pub_big_square_palceholder : R.mipmap.pub_square_palceholder);
    }

    public void displayCircleImage(Object url, ImageView imageView, int size) {
        // override(size, size) with centerCrop yields a square bitmap of size by size, so the
        // circle drawn from it is not stretched.
        Glide.with(imageView.getContext()).load(url).asBitmap().override(size, size).centerCrop()
                .placeholder(R.mipmap.mine_placeholder).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Replaces the target's default bitmap display with a circular drawable built from
                // the loaded bitmap.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                drawable.setCircular(true);
                view.setImageDrawable(drawable);
            }
        });
    }

    /**
     * Size in bytes of Glide's disk cache.
     */
    public long getImageCacheCount() {
        long size = 0;
        // Counts only files directly inside the cache directory; when listFiles returns null the
        // result stays 0.
        File[] files = Glide.getPhotoCacheDir(MockuaiLib.CONTEXT).listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        return size;
    }

    private void load(Object url, ImageView imageView, int placeholder) {
        // dontAnimate shows the image at once, without Glide's default cross-fade.
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).dontAnimate().into(imageView);
    }
}
