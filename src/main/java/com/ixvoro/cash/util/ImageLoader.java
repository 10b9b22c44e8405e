package com.ixvoro.cash.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Pictures from URLs, through Glide.
 */
public class ImageLoader {

    /**
     * Where downloads are kept: Glide's disk cache under "image", and downloaded media.
     */
    public static File cacheDir;

    public interface ImageLoadCallback {
        void onIconLoaded(Bitmap icon);

        void onIconFailed();
    }

    public static void load(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public static void load(Context context, ImageView view, String url, int placeholder) {
        load(context, view, url, placeholder, placeholder);
    }

    public static void load(Context context, ImageView view, String url, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(view);
    }

    /**
     * Loads the picture at the given size and hands the bitmap to the callback on the main thread.
     */
    public static void load(Context context, String url, int width, int height, final ImageLoadCallback callback) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callback.onIconLoaded(resource);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                callback.onIconFailed();
            }
        });
    }
}
