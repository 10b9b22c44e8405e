package com.ixvoro.cash.game.wheelview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvoro.cash.game.wheelview.adapter.BaseWheelAdapter;

/**
 * A slot reel: shows visibleItems items of its adapter one above the other, the current item in
 * the middle. spin() turns it one item per step until a target is set; it then turns targetCircle
 * more steps, goes on to the target index, stops there and reports the index to the scroll
 * listener.
 */
public class WheelView extends LinearLayout {

    private static final long STEP_MILLIS = 40;

    private BaseWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 3;
    private boolean cyclic;

    private boolean spinning;
    private int targetIndex = -1;
    private int targetCircle = -1;
    private int stepsLeft = -1;
    private OnScrollFinishedListener scrollListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            nextStep();
        }
    };

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(BaseWheelAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setCurrentItem(int index) {
        currentItem = wrap(index);
        bindItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        bindItems();
    }

    public void setScrollListener(OnScrollFinishedListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Starts turning; any earlier target is dropped, so the reel turns until a new one is set.
     */
    public void spin() {
        targetIndex = -1;
        targetCircle = -1;
        stepsLeft = -1;
        if (!spinning) {
            spinning = true;
            handler.postDelayed(step, STEP_MILLIS);
        }
    }

    public void setTargetIndex(int index) {
        targetIndex = wrap(index);
        startStopping();
    }

    public void setTargetCircle(int circle) {
        targetCircle = circle;
        startStopping();
    }

    /**
     * Once both the index and the number of extra steps are known, the steps left to the stop are
     * counted: the extra steps, then on to the target.
     */
    private void startStopping() {
        if (targetIndex < 0 || targetCircle < 0 || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        int after = (currentItem + targetCircle) % count;
        stepsLeft = targetCircle + (targetIndex - after + count) % count;
    }

    private void nextStep() {
        if (!spinning || adapter == null) {
            return;
        }
        if (stepsLeft == 0) {
            spinning = false;
            if (scrollListener != null) {
                scrollListener.onScrollFinished(currentItem);
            }
            return;
        }
        currentItem = wrap(currentItem + 1);
        bindItems();
        if (stepsLeft > 0) {
            stepsLeft--;
        }
        handler.postDelayed(step, STEP_MILLIS);
    }

    private int wrap(int index) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return index;
        }
        return ((index % count) + count) % count;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < visibleItems; i++) {
            addView(adapter.getItemView(0, null, this));
        }
        bindItems();
    }

    /**
     * Fills the visible slots around the current item; without cyclic, slots beyond the ends stay
     * empty.
     */
    private void bindItems() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = 0; i < getChildCount(); i++) {
            int index = currentItem - half + i;
            View child = getChildAt(i);
            if (!cyclic && (index < 0 || index >= adapter.getItemCount())) {
                child.setVisibility(INVISIBLE);
                continue;
            }
            child.setVisibility(VISIBLE);
            adapter.getItemView(wrap(index), child, this);
            // An adapter may give the reused item plain ViewGroup params; this layout measures
            // its children with its own kind.
            if (!checkLayoutParams(child.getLayoutParams())) {
                child.setLayoutParams(generateLayoutParams(child.getLayoutParams()));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(step);
        spinning = false;
    }

    /**
     * Told the index the reel stopped on.
     */
    public interface OnScrollFinishedListener {
        void onScrollFinished(int index);
    }
}
