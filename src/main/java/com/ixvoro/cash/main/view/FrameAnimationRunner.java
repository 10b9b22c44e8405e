/*
 * Drives FrameImageView by reposting itself. Each run advances the view's shared frame index,
 * draws that frame and waits frameDuration, with a loopDelay pause after every full pass.
 */
package com.ixvoro.cash.main.view;

class FrameAnimationRunner implements Runnable {

    final FrameImageView view;

    /**
     * True only for the single run that sits in the pause between loops; the next run clears it
     * without advancing.
     */
    protected boolean running;

    FrameAnimationRunner(FrameImageView view) {
        this.view = view;
    }

    private void advanceFrame() {
        final int frameCount = view.useBitmaps
                ? view.bitmapFrames.length : view.resourceFrames.length;

        // With no frames the index becomes -1, so run draws nothing and stops reposting.
        if (frameCount == 0) {
            view.frameIndex = -1;
            return;
        }

        // after a full loop, pause once before continuing
        if (!running) {
            // With three frames and the index reset to 0, runs draw 1, then 2, then wrap to 0 and
            // pause, then draw 0.
            if (++view.frameIndex >= frameCount) {
                running = true;
                ++view.loopCount;
                view.frameIndex = view.frameIndex % frameCount;
            }
        } else {
            running = false;
        }
    }

    @Override
    public void run() {
        advanceFrame();

        if (running) {//在循环帧之间
            view.postDelayed(this, view.loopDelay);
        } else if (view.frameIndex != -1) {
            if (view.useBitmaps) {
                view.setImageBitmap(view.bitmapFrames[view.frameIndex]);
            } else {
                view.setImageResource(view.resourceFrames[view.frameIndex]);
            }

            // With repeatCount set, the animation ends once the drawn frame index reaches it; -1
            // never ends.
            if (view.repeatCount != -1 && view.frameIndex >= view.repeatCount) {
                view.endAnimation();
            } else {
                view.postDelayed(this, view.frameDuration);
            }
        }
    }
}
