/*
 * Image view that plays a frame animation from either resource ids or bitmaps. start posts
 * FrameAnimationRunner on the view, and the runner reads and updates the package-private frame
 * fields below. Both stop and the runner's end reset the index and loop count and put the saved
 * base drawable back.
 */
package com.ixvoro.cash.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FrameImageView extends ImageView {

    private Drawable baseDrawable;

    int[] resourceFrames;

    Bitmap[] bitmapFrames;

    long frameDuration = 70L;

    long loopDelay = 1500L;

    /**
     * -1 repeats forever; otherwise FrameAnimationRunner ends the animation when the drawn frame
     * index reaches this value.
     */
    int repeatCount = -1;

    int frameIndex;

    int loopCount;

    /**
     * Chooses which frame array the runner reads; the last setAnimationFrames call wins.
     */
    boolean useBitmaps;

    private Runnable frameRunner = new FrameAnimationRunner(this);

    public FrameImageView(Context context) {
        super(context);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationFrames(int[] frames) {
        resourceFrames = frames;
        useBitmaps = false;
    }

    public void setAnimationFrames(Bitmap[] frames) {
        bitmapFrames = frames;
        useBitmaps = true;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    private void resetFrame() {
        frameIndex = 0;
        loopCount = 0;
        if (baseDrawable != null) {
            setImageDrawable(baseDrawable);
        }
    }

    public void start() {
        // Stopping first cancels any queued run, so repeated starts never drive two runner chains
        // at once.
        stop();
        saveBaseDrawable();
        post(frameRunner);
    }

    public void stop() {
        removeCallbacks(frameRunner);
        resetFrame();
    }

    private void saveBaseDrawable() {
        baseDrawable = getDrawable();
    }

    final void endAnimation() {
        resetFrame();
    }
}
