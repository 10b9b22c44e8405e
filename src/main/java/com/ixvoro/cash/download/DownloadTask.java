/*
 * AsyncTask that fetches one URL into one file with OkHttp and reports to an optional
 * DownloadListener. onPreExecute records the start time and calls onStart. doInBackground skips
 * the network when the file already exists; otherwise it streams the body through writeResponse,
 * publishing pairs of (bytes written, total). onProgressUpdate turns these pairs into a percentage
 * and a bytes-per-second speed. The Boolean result picks onSuccess or onFailure, and every failure
 * that follows a write deletes the file.
 */
package com.ixvoro.cash.download;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.os.AsyncTask;

import com.ixvoro.cash.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * 任务下载文件
 */
class DownloadTask extends AsyncTask<Void, Long, Boolean> {
    // 下载链接地址
    private String url;
    // 下载文件
    private File file;
    // 下载监听器
    private DownloadListener listener;
    // 开始时间
    private long startTime;

    public DownloadTask(String url, File file, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
        this.file = file;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The parent directory is created first so that FileOutputStream can open the target.
        FileUtils.createDirs(file.getParentFile());
        // An existing file counts as success without any size check, so a cached file is reused as
        // is.
        if (file.exists()) {
            return true;
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .build().newCall(request)
                    .execute();
            // Responses outside the 2xx range are closed and fail without touching the file.
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            // contentLength is -1 when the server sends no length, and then the size check below
            // is skipped.
            long contentLength = response.body().contentLength();
            writeResponse(response);
            // A length mismatch reports failure, and the written file is removed.
            if (contentLength >= 0 && contentLength != file.length()) {
                file.delete();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a network error, a write error or a null body, removes
            // whatever part of the file was written.
            file.delete();
            return false;
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        if (listener != null && values != null && values.length >= 2) {
            long finished = values[0];
            long size = values[1];
            // For example, 512,000 of 2,048,000 bytes gives 25; an unknown size of -1 gives 0.
            int progress = size > 0 ? (int) (finished * 100f / size) : 0;
            // Elapsed time is counted in whole seconds, and a result of 0 becomes 1 to avoid
            // dividing by zero; 300,000 bytes after 0.4 s reports 300,000 per second.
            long duration = (System.currentTimeMillis() - startTime) / 1000;
            duration = duration == 0 ? duration + 1 : duration;  // 以秒为单位
            long speed = finished / duration;
            listener.onProgress(progress, speed);
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (aBoolean) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    /**
     * 写入本地文件
     */
    public String writeResponse(Response response) throws IOException {
        InputStream is = null;
        // The body is copied in 2 KB chunks, with a progress pair published after each chunk when
        // a listener exists.
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            final long total = response.body().contentLength();
            long sum = 0;
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                if (listener != null) {
                    publishProgress(sum, total);
                }
            }
            fos.flush();
            return file.getAbsolutePath();
        } finally {
            // Close errors are swallowed so they never replace an exception thrown by the copy
            // loop.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
