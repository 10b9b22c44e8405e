package com.ixvoro.cash.task.promo;

import android.content.Context;

import com.ixvoro.cash.util.LogUtil2;

/**
 * 任务-LoopMe视频 - LoopMeManager. The LoopMe video SDK is not part of this build, so no LoopMe
 * video is ever ready: each load reports failure to its listener.
 */
public class LoopMeManager {

    private static LoopMeManager instance;
    private Context context;

    private LoopMeManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the first Context; later arguments are ignored.
     */
    public static LoopMeManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoopMeManager(context);
        }
        return instance;
    }

    public void init() {
        LogUtil2.log("loopme", "no LoopMe SDK, nothing to preload");
    }

    public void loadVideo(LoopMeVideoListener listener) {
        if (listener != null) {
            listener.onLoopMeFailed();
        }
    }

    /**
     * Whether a LoopMe video could be shown.
     */
    public interface LoopMeVideoListener {
        void onLoopMeReady();

        void onLoopMeFailed();
    }
}
