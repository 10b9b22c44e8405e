package com.ixvoro.cash.task.widget;

import android.content.Context;

/**
 * The daily sign-in strip (DailySignView) in a given drawing style; the circle style is the one
 * DailySignView draws.
 */
public class DailyView extends DailySignView {

    public enum Style {
        CIRCLE,
    }

    private final Style style;

    public DailyView(Context context, Style style) {
        super(context);
        this.style = style;
    }
}
