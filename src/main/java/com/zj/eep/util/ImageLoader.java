/*
 * Wraps Glide image loading into ImageViews, with presets for placeholder, circle and
 * rounded-corner images. Every public load method first asks checkLoadAble whether the Context can
 * still host a load and does nothing otherwise. Each then builds one Glide request from the
 * source, an optional transformation chain, a fade-in, source-level disk caching and placeholder
 * or error drawables. Variants differ only in the source type, the transformation and which
 * drawable shows while loading or on failure.
 */
package com.zj.eep.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zj.eep.R;

/**
 * glide加载图片
 */

public class ImageLoader {

    public static void loadWithHolder(Context context, String url, ImageView iv, int holderDrawableId) {
        // Glide rejects loads for an Activity that is already destroyed, so the request is skipped
        // rather than started in that case.
        if (checkLoadAble(context)) {
            Glide.with(context)
                    .load(url)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(holderDrawableId)
                    .placeholder(holderDrawableId)
                    .into(iv);
        }

    }

    public static void loadWithHolderDefault(Context context, String url, ImageView iv) {
        if (checkLoadAble(context)) {
            Glide.with(context)
                    .load(url)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.loading_back_shape)
                    .placeholder(R.drawable.loading_back_shape)
                    .into(iv);
        }

    }


    public static void loadWithNoHolder(Context context, String url, ImageView iv) {
        if (checkLoadAble(context)) {
            Glide.with(context)
                    .load(url)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }
    }


    public static void loadCircleWithHolderDefault(Context context, String url, ImageView iv) {
        if (checkLoadAble(context)) {
            Glide.with(context)
                    .load(url)
                    .transform(new BitmapTransformation[]{new CircleBitmapTransformation(context)})
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.loading_back_shape)
                    .placeholder(R.drawable.loading_back_shape)
                    .into(iv);
        }
    }

    public static void loadCircleWithHolderDefault(Context context, int resId, ImageView iv) {
        if (checkLoadAble(context)) {
            // Loads a local resource id instead of a url, with the same circle crop and default
            // drawables.
            Glide.with(context)
                    .load(resId)
                    .transform(new BitmapTransformation[]{new CircleBitmapTransformation(context)})
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.loading_back_shape)
                    .placeholder(R.drawable.loading_back_shape)
                    .into(iv);
        }
    }

    public static void loadCircleWithHolder(Context context, String url, ImageView iv, int holderDrawableId) {
        if (checkLoadAble(context)) {
            Glide.with(context)
                    .load(url)
                    .transform(new BitmapTransformation[]{new CircleBitmapTransformation(context)})
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(holderDrawableId)
                    .placeholder(holderDrawableId)
                    .into(iv);
        }
    }


    public static void loadRoundWithHolderDefault(Context context, String url, ImageView iv) {
        if (checkLoadAble(context)) {
            Glide.with(context)
                    .load(url)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context)})
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.loading_back_shape_round)
                    .placeholder(R.drawable.loading_back_shape)
                    .into(iv);
        }
    }

    /**
     * Returns false only when the Context is an Activity, the device runs API 17 or later, and
     * isDestroyed reports true. Application or Service contexts and older devices always get true.
     */
    public static boolean checkLoadAble(Context context) {
        boolean loadAble = true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    loadAble = false;
                }
            }
        }

        return loadAble;
    }
}
