/*
 * Resume task posted from onResume. It starts the shared player only if one exists and is not
 * already playing.
 */
package com.ixvoro.cash.christmas;

class MusicStarter implements Runnable {
    final AwardActivity activity;

    MusicStarter(AwardActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.mediaPlayer != null && !activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.start();
        }
    }

}
