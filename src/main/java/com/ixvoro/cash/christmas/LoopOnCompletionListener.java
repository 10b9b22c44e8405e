/*
 * Reached through MusicPreparer's listener chain, this restarts the activity's player after its
 * first full play and turns looping on, so later plays repeat on their own.
 */
package com.ixvoro.cash.christmas;

import android.media.MediaPlayer;

class LoopOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicPreparer task;

    LoopOnCompletionListener(MusicPreparer task) {
        this.task = task;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        task.listener.activity.mediaPlayer.start();
        task.listener.activity.mediaPlayer.setLooping(true);
    }

}
