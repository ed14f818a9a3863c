/*
 * A Glide bitmap transformation that rounds corners through TransformationUtils and adds its
 * radius to Glide's disk cache key.
 */
package com.it.video.view;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds the image's corners by radius px.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Pixels, and part of the cache key.
     */
    private int radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so only the radius shapes the result; the rounded
        // bitmap comes from the pool.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // With the radius in the key, images rounded differently never share a cache entry; radius
        // 8 adds the text RoundedCornersTransformation8.
        messageDigest.update(("RoundedCornersTransformation" + radius).getBytes());
    }
}
