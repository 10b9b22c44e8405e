package com.ixvoro.cash.task.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * A ScrollView whose content can be pulled past its top or bottom edge; on release it slides
 * back. innerView is the scroll view's one child.
 */
public class ReboundScrollView extends ScrollView {

    View innerView;
    private float lastY;
    private final Rect normal = new Rect();

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            innerView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (innerView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                int deltaY = (int) (lastY - y) / 2;
                lastY = y;
                int offset = innerView.getMeasuredHeight() - getHeight();
                int scrollY = getScrollY();
                if (scrollY == 0 || scrollY >= offset) {
                    if (normal.isEmpty()) {
                        normal.set(innerView.getLeft(), innerView.getTop(), innerView.getRight(), innerView.getBottom());
                    }
                    innerView.layout(innerView.getLeft(), innerView.getTop() - deltaY,
                            innerView.getRight(), innerView.getBottom() - deltaY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!normal.isEmpty()) {
                    TranslateAnimation animation = new TranslateAnimation(0, 0, innerView.getTop() - normal.top, 0);
                    animation.setDuration(200);
                    animation.setAnimationListener(reboundAnimationListener());
                    innerView.startAnimation(animation);
                    innerView.layout(normal.left, normal.top, normal.right, normal.bottom);
                    normal.setEmpty();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * What follows the slide-back: nothing here.
     */
    Animation.AnimationListener reboundAnimationListener() {
        return null;
    }
}
