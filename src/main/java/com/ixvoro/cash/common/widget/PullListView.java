/*
 * A list that, when dragged past its first or last item, moves its whole content by half the drag
 * distance and springs back to zero on release. Any touch it does not treat as a pull goes to the
 * normal ListView handling. startY and pullOffset carry the gesture from down to up.
 */
package com.ixvoro.cash.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class PullListView extends ListView {

	private float startY = 0;
	private int pullOffset = 0;
	private int lastOffset = 0;
	private boolean isPulling = false;

	private String tag = "PullListview";

	public PullListView(Context context) {
		super(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Pulling past the first or last item scrolls the whole list by half the drag distance.
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
        boolean res = true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new drag records its start only when no pull is active; otherwise the down event
			// goes to the list.
			if(pullOffset == 0) {
				this.startY = ev.getY();
			} else {
                res = super.onTouchEvent(ev);
            }
			break;
			
		case MotionEvent.ACTION_MOVE:
			// Positive means the finger moved up, e.g. startY 400 and y 500 gives -100.
			pullOffset = (int) (startY - ev.getY());
			if ((pullOffset < 0 && getFirstVisiblePosition() == 0) || (pullOffset > 0 && getLastVisiblePosition() == getCount() - 1)) {
				// Halves the drag, e.g. -100 at the top becomes scrollTo(0, -50), showing a 50 px
				// gap above the first item.
				pullOffset /= 2;
				scrollTo(0, pullOffset);
			} else {
                res = super.onTouchEvent(ev);
            }
			break;
			
		case MotionEvent.ACTION_UP:
			// A nonzero scroll means a pull happened, so it is undone instead of passing the
			// release to the list.
			if (getScrollY() != 0) {
				scrollTo(0, 0);
			} else {
                res = super.onTouchEvent(ev);
            }
			// Both values are cleared so the next down event records a new start.
			startY = 0;
			pullOffset = 0;
			break;
		default:
            res = super.onTouchEvent(ev);
			break;
		}
		return res;
	}

}
