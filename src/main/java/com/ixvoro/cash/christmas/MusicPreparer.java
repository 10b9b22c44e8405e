/*
 * Builds a player for the downloaded file, prepares it synchronously and starts it, storing it in
 * AwardActivity.mediaPlayer where the lifecycle methods find it. The looping completion listener
 * is attached after start. An IOException from setDataSource or prepare is only printed.
 */
package com.ixvoro.cash.christmas;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

class MusicPreparer implements Runnable {
    final MusicDownloadListener listener;
    final File file;

    MusicPreparer(MusicDownloadListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    public void run() {
        try {
            listener.activity.mediaPlayer = new MediaPlayer();
            // The player is reset before setDataSource, so it starts from the idle state that
            // setDataSource requires.
            listener.activity.mediaPlayer.reset();
            listener.activity.mediaPlayer.setDataSource(file.getAbsolutePath());
            listener.activity.mediaPlayer.prepare();
            listener.activity.mediaPlayer.start();
            listener.activity.mediaPlayer.setOnCompletionListener(new LoopOnCompletionListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
