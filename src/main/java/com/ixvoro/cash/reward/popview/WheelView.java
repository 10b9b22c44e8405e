/*
 * ScrollView that shows a list of strings as a picker wheel with a highlighted middle row.
 * setmItems pads the list with mOffset blank rows at each end, then builds one TextView per entry
 * and sizes the wheel to 2*mOffset+1 rows, based on the first measured row. Scrolling recolors the
 * row nearest the middle. ScrollerTask, started on creation and on every touch release, polls
 * until scrolling stops and then snaps to a row and selects it. mSelectedIndex indexes the padded
 * list, while getSeletedIndex and setSeletion use unpadded positions.
 */
package com.ixvoro.cash.reward.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvoro.cash.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

    public static class WheelViewListener {
        public void onItemSelected(int index,
                String item) {
        }
    }

    public static final int OFF_SET_DEFAULT = 1;

    private static final int SCROLL_DIRECTION_UP = 0;

    private static final int SCROLL_DIRECTION_DOWN = 1;

    private List<String> mItems;

    int mOffset = OFF_SET_DEFAULT;

    int mSelectedIndex = OFF_SET_DEFAULT;

    private Context mContext;

    private LinearLayout mViews;

    int mViewWidth;

    /**
     * Milliseconds between ScrollerTask checks for a stopped scroll.
     */
    int mNewCheck = 50;

    /**
     * Height of one row in pixels, measured from the first created view. It stays zero until then.
     */
    int mItemHeight = 0;

    Paint mPaint;

    private int[] mSelectedAreaBorder;

    private WheelViewListener mOnWheelViewListener;

    private int mDisplayItemCount;

    private int mScrollDirection = -1;

    int mInitialY;

    Runnable mScrollerTask;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private List<String> getmItems() {
        return mItems;
    }

    /**
     * init builds a fresh container and starts another ScrollerTask. mItemHeight keeps its earlier
     * value, so createView does not resize the wheel again.
     */
    public void replace(List<String> items) {
        removeAllViews();
        init(mContext);
        setmItems(items);
    }

    public void setmItems(List<String> items) {
        if (null == mItems) {
            mItems = new ArrayList<String>();
        }
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // pad both ends so the first and last items can reach the selection area
        for (int i = 0; i < mOffset; i++) {
            // For example, with offset 2 and items A and B, the list becomes two blanks, A, B,
            // then two blanks.
            mItems.add(0, "");
            mItems.add("");
        }
        initData();
    }

    public int getmOffset() {
        return mOffset;
    }

    public void setmOffset(int offset) {
        mOffset = offset;
    }

    private void init(Context c) {
        mContext = c;
        setVerticalScrollBarEnabled(false);
        mViews = new LinearLayout(c);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
        mScrollerTask = new ScrollerTask(this);
        startScrollerTask();
    }

    public void startScrollerTask() {
        mInitialY = getScrollY();
        postDelayed(mScrollerTask, mNewCheck);
    }

    private void initData() {
        // Visible rows are the selected row plus mOffset rows above and below it, so an offset of
        // 2 gives 5.
        mDisplayItemCount = (mOffset * 2 + 1);
        for (String item : mItems) {
            mViews.addView(createView(item));
        }
        // Highlights the row for scroll position 0, which is the first real item at index mOffset.
        refreshItemView(0);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.LEFT);
        int padding = DensityUtil.dip2px(mContext, 13.0F);
        int ver_padding = DensityUtil.dip2px(mContext, 8.0f);
        tv.setPadding(padding, ver_padding, padding, ver_padding);
        // Only the first view is measured. Its height sizes both the inner column and the wheel
        // itself to mDisplayItemCount rows. The cast requires the wheel's parent to give it
        // LinearLayout.LayoutParams.
        if (mItemHeight == 0) {
            mItemHeight = DensityUtil.measureHeight(tv);
            mViews.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight
                            * mDisplayItemCount));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            setLayoutParams(new LinearLayout.LayoutParams(lp.width,
                    mItemHeight * mDisplayItemCount));
        }
        return tv;
    }

    @Override
    protected void onScrollChanged(int l, int t,
            int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
        if (t > oldt) {
            mScrollDirection = SCROLL_DIRECTION_DOWN;
        } else {
            mScrollDirection = SCROLL_DIRECTION_UP;
        }
    }

    private void refreshItemView(int scrollY) {
        // Picks the child row nearest the middle. With 60 px rows and offset 2, scroll 100 gives
        // quotient 1 and remainder 40, which is more than 30, so row 4. Scroll 130 gives remainder
        // 10, so row 2 + 2 = 4.
        int position = scrollY / mItemHeight + mOffset;
        int remainder = scrollY % mItemHeight;
        int divided = scrollY / mItemHeight;
        if (remainder == 0) {
            position = divided + mOffset;
        } else if (remainder > mItemHeight / 2) {
            position = divided + mOffset + 1;
        }
        int childCount = mViews.getChildCount();

        for (int index = 0; index < childCount; index++) {
            TextView itemView = (TextView) mViews.getChildAt(index);
            if (itemView == null) {
                break;
            }
            if (position == index) {
                // The chosen row is drawn black and every other row light grey.
                itemView.setTextColor(Color.parseColor("#000000"));
            } else {
                itemView.setTextColor(Color.parseColor("#bbbbbb"));
            }
        }
    }

    final int[] obtainSelectedAreaBorder() {
        if (mSelectedAreaBorder == null) {
            mSelectedAreaBorder = new int[2];
            // With 60 px rows and offset 2, this spans 120 to 180, the top and bottom of the
            // middle row. The array is computed once and reused, even if the height or offset
            // changes later.
            mSelectedAreaBorder[0] = (mItemHeight * mOffset);
            mSelectedAreaBorder[1] = (mItemHeight * (mOffset + 1));
        }

        return mSelectedAreaBorder;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        if (mViewWidth == 0) {
            // Falls back to the display width, which requires mContext to be an Activity.
            mViewWidth = ((Activity) mContext).getWindowManager()
                    .getDefaultDisplay().getWidth();
        }
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setColor(getResources().getColor(android.R.color.transparent));

            mPaint.setStrokeWidth(DensityUtil.dip2px(mContext, 1.0F));
        }
        // The passed drawable is ignored, and the background is always a SelectedAreaDrawable for
        // this wheel.
        super.setBackgroundDrawable(new SelectedAreaDrawable(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw,
            int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        // The null argument is ignored by the override above, so this simply reinstalls the
        // selection background.
        setBackgroundDrawable(null);
    }

    final void onSeletedCallBack() {
        if (mOnWheelViewListener != null) {
            // Passes the padded index and its entry, so the index is mOffset higher than the
            // caller's list position.
            mOnWheelViewListener.onItemSelected(mSelectedIndex,
                    mItems.get(mSelectedIndex));
        }
    }

    public void setSeletion(int position) {
        // Example: offset 2 and position 0 store index 2, the first real item. The scroll itself
        // is posted to run later on the view's thread.
        mSelectedIndex = (position + mOffset);
        post(new ScrollToIndex(this, position));
    }

    public String getSeletedItem() {
        return mItems.get(mSelectedIndex);
    }

    public int getSeletedIndex() {
        return mSelectedIndex - mOffset;
    }

    @Override
    public void fling(int velocityY) {
        // Flings travel at a third of the requested velocity.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Each finger release starts polling for the end of the scroll, which then snaps the
            // wheel to a row.
            startScrollerTask();
        }
        return super.onTouchEvent(event);
    }

    public WheelViewListener getmOnWheelViewListener() {
        return mOnWheelViewListener;
    }

    public void setmOnWheelViewListener(
            WheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

}
