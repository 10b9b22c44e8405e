package com.ixvoro.cash.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * A ReboundScrollView whose content is put away once it has slid back after a pull: innerView is
 * hidden and reboundListener (if set) is told.
 */
public class ReboundScrollView2 extends ReboundScrollView {

    ReboundListener reboundListener;

    public ReboundScrollView2(Context context) {
        super(context);
    }

    public ReboundScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReboundListener(ReboundListener listener) {
        this.reboundListener = listener;
    }

    @Override
    Animation.AnimationListener reboundAnimationListener() {
        return new ReboundAnimationListener(this);
    }

    /**
     * Told when the content has slid back and been hidden.
     */
    public interface ReboundListener {
        void onReboundFinished();
    }
}
