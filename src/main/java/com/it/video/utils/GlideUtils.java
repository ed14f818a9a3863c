/*
 * Glide helpers that load images into ImageViews through the application context, so the requests
 * follow the app's lifecycle rather than a screen's. load applies the shared rounded,
 * center-cropped options. loadVideoFrame layers frame-extraction options on top of those same
 * options to show a still from a video URL.
 */
package com.it.video.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.it.video.App;
import com.it.video.R;
import com.it.video.view.RoundedCornersTransformation;

import java.security.MessageDigest;

public class GlideUtils {
    private static RequestOptions placeholderOptions = new RequestOptions()
            .placeholder(R.mipmap.default_img)
            .error(R.mipmap.default_img);

    private static RequestOptions centerCropOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.default_img)
            .error(R.mipmap.default_img);

    /**
     * Center-crops, rounds the corners by 10 dp and shows default_img while loading and on error;
     * it is public and shared by both loaders.
     */
    public static RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.default_img)
            .error(R.mipmap.default_img)
            .transform(new RoundedCornersTransformation(DensityUtils.dp2px(10)));

    public static void load(Object resource, ImageView imageView) {
        Glide.with(App.instance)
                .load(resource)
                .apply(requestOptions)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void loadVideoFrame(Context context, String uri, ImageView imageView, long time) {
        // frameOf takes the frame time in microseconds, so the callers' value of 1 asks for a
        // frame at the very start.
        RequestOptions options = RequestOptions.frameOf(time);
        // OPTION_CLOSEST picks the frame nearest that time, not just the nearest key frame.
        options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        options.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // Returns the bitmap unchanged; this transformation contributes only the cache key
                // below.
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // Feeds the package name plus a fixed suffix into the disk cache key, so the
                    // results are cached under a key that includes this transformation.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Glide.with(App.instance).load(uri).apply(requestOptions).apply(options).into(imageView);
    }
}
