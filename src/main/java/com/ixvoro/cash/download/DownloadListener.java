package com.ixvoro.cash.download;

/**
 * 下载监听器
 */
public interface DownloadListener {
    /**
     * 下载开始
     */
    void onStart();

    /**
     * 下载进度
     */
    void onProgress(int progress, long speed);

    /**
     * 下载失败
     */
    void onFailure();

    /**
     * 下载成功
     */
    void onSuccess();
}
