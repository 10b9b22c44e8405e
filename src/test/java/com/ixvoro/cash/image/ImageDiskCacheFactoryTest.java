package com.ixvoro.cash.image;

import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.ixvoro.cash.util.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class ImageDiskCacheFactoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void glideCacheLivesInImageFolderUnderCacheDir() {
        ImageLoader.cacheDir = folder.getRoot();

        DiskCache cache = new ImageDiskCacheFactory(new LuckyMoneyGlideModule()).build();

        assertTrue(cache != null);
        assertTrue(new File(folder.getRoot(), "image").isDirectory());
    }
}
