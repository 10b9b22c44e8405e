package com.ixvoro.cash.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

/**
 * Declared in the manifest, so Glide applies it at its first use: pictures are cached on disk
 * under ImageLoader.cacheDir.
 */
public class LuckyMoneyGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new ImageDiskCacheFactory(this));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
