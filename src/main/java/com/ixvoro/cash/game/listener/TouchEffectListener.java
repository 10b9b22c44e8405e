package com.ixvoro.cash.game.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a button while it is pressed; the touch is not consumed, so clicks still arrive.
 */
public class TouchEffectListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
