/*
 * Download callback for the background music. Only success does any work: it hands the cached file
 * to a MusicPreparer through AppExecutors.postAsync. Start, progress and failure are ignored, so a
 * failed download leaves the screen silent.
 */
package com.ixvoro.cash.christmas;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.download.DownloadListener;
import com.ixvoro.cash.util.ImageLoader;

import java.io.File;

class MusicDownloadListener implements DownloadListener {
    final AwardActivity activity;

    MusicDownloadListener(AwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, long speed) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess() {
        // This path must match the one given to Downloader.download in AwardActivity and the one
        // checked in its onResume.
        File file = new File(ImageLoader.cacheDir, "christmas1.mp3");
        if (file.exists()) {
            AppExecutors.postAsync(new MusicPreparer(this, file));
        }
    }

}
