/*
 * Supplies Glide with a disk LRU cache that lives in an "image" subdirectory of
 * ImageLoader.cacheDir.
 */
package com.ixvoro.cash.image;

import com.ixvoro.cash.util.ImageLoader;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

class ImageDiskCacheFactory implements DiskCache.Factory {
    final LuckyMoneyGlideModule module;

    ImageDiskCacheFactory(LuckyMoneyGlideModule module) {
        this.module = module;
    }

    @Override
    public DiskCache build() {
        File file = new File(ImageLoader.cacheDir, "image");
        // Creates the directory and any missing parents. If it already exists, this just returns
        // false.
        file.mkdirs();
        // The size limit is 250 * 1024 * 1024 = 262,144,000 bytes. Once the cache passes this,
        // least-recently-used entries are evicted.
        return DiskLruCacheWrapper.get(file, 250 * 1024 * 1024);
    }
}
