/*
 * Lets the user drag this layout's child to the right. When the drag is released far enough and
 * fast enough, the child slides off to the right and an unlock is reported. ViewDragHelper
 * receives touches from onInterceptTouchEvent and onTouchEvent, and DragCallback limits the drag,
 * tracks whether the child passed a tenth of the width, and calls open or close on release. Both
 * settle the child with an animation that computeScroll drives frame by frame, and when an opening
 * settle ends the listener gets onChargeUnlock once.
 */
package com.business.lock.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.business.lock.common.LockSettings;

public class ChargeLayout extends FrameLayout {
    private ViewDragHelper dragHelper;

    private OnChargeLayoutListener listener;

    /**
     * Set by open and cleared by close or after reporting, so computeScroll, which runs on every
     * draw, fires the unlock callback only after an opening settle.
     */
    private boolean chargeShown;
    /**
     * True while the child's left edge is more than a tenth of the layout width from its start.
     */
    private boolean pastThreshold;
    /**
     * 锁屏类型
     */
    private int lockType = 1;

    public interface OnChargeLayoutListener {
        public void onChargeUnlock();
    }

    public ChargeLayout(Context context) {
        this(context, null);
    }

    public ChargeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDragHelper();
    }

    private void initDragHelper() {
        // Sensitivity 1f keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void open() {
        chargeShown = true;
        // settleCapturedViewAt needs a view captured by the helper; the shown callers run in
        // onViewReleased, while the child is still captured.
        dragHelper.settleCapturedViewAt(getMeasuredWidth(), 0);
        invalidate();
    }

    public void close() {
        chargeShown = false;
        dragHelper.settleCapturedViewAt(0, 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the child one step and returns true while the animation runs;
        // invalidate schedules the next frame and so the next call.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        } else {
            if (listener != null && chargeShown) {
                chargeShown = false;
                listener.onChargeUnlock();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            final int action = MotionEventCompat.getActionMasked(ev);
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                // Ending the gesture resets the helper so the next gesture starts from a clean
                // state.
                dragHelper.cancel();
            } else {
                result = dragHelper.shouldInterceptTouchEvent(ev);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            dragHelper.processTouchEvent(ev);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returning true keeps this layout receiving the rest of the gesture, so the helper sees
        // the move and up events.
        return true;
    }
    
    /**
     * 设置锁屏类型
     * @param lockType 锁屏类型
     */
    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setOnChargeLayoutListener(OnChargeLayoutListener listener) {
        this.listener = listener;
    }

    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // The base Callback returns 0, so in mode 2 the helper treats the child as not
            // horizontally draggable when deciding whether to take over a drag started on it.
            if (lockType == 1) {
                if (LockSettings.getFirstTypeMode() == 2) {
                    return super.getViewHorizontalDragRange(child);
                } else {
                    return child.getWidth();
                }
            } else if (lockType == 2) {
                if (LockSettings.getSecondTypeMode() == 2) {
                    return super.getViewHorizontalDragRange(child);
                } else {
                    return child.getWidth();
                }
            } else {
                return child.getWidth();
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = 0;
            // Only the left side is bounded: the child cannot move left of its start, but it can
            // be dragged past the right edge.
            if (left < leftBound)
                return leftBound;
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Integer threshold: for a 1080 px wide layout the child must pass 108 px.
            pastThreshold = left > getWidth() / 10;
        }

        @Override
        public void onViewReleased(View releasedChild, float lv, float rv) {
            // A rightward release velocity and the threshold are both needed, so a slow drag past
            // a tenth or a fast flick short of it snaps back.
            if (lv > 0 && pastThreshold) {
                open();
            } else {
                close();
            }
        }
    }
}
