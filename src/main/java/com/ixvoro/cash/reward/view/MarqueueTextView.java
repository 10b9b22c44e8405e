package com.ixvoro.cash.reward.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line text that scrolls as a marquee by itself: it always reports focus, so the marquee runs
 * without the view being focused.
 */
public class MarqueueTextView extends TextView {

    public MarqueueTextView(Context context) {
        super(context);
        init();
    }

    public MarqueueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
