/*
 * Entry point for file downloads. A blank URL or a null file returns at once with no listener
 * callback; otherwise a new DownloadTask is run.
 */
package com.ixvoro.cash.download;

import com.ixvoro.cash.util.TextHelper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载器
 */
public class Downloader {

    public static void download(String url, File file, DownloadListener listener) {
        if (TextHelper.isBlank(url) || file == null) {
            return;
        }

        DownloadTask task = new DownloadTask(url, file, listener);
        // Each call gets its own cached thread pool, so this task does not wait behind AsyncTask's
        // default serial executor.
        ExecutorService executor = Executors.newCachedThreadPool();
        task.executeOnExecutor(executor);
    }
}
