/*
 * Drawable that marks the wheel's selected band with two horizontal lines across the full view
 * width, using the wheel's paint and the two y values from obtainSelectedAreaBorder.
 */
package com.ixvoro.cash.reward.popview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class SelectedAreaDrawable extends Drawable {
    final WheelView wheelView;

    SelectedAreaDrawable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void draw(Canvas canvas) {
        // obtainSelectedAreaBorder is called once per coordinate, four times per draw. Element 0
        // gives the y of the first line and element 1 the y of the second.
        canvas.drawLine(0, wheelView.obtainSelectedAreaBorder()[0], wheelView.mViewWidth, wheelView
                .obtainSelectedAreaBorder()[0], wheelView.mPaint);
        canvas.drawLine(0, wheelView.obtainSelectedAreaBorder()[1], wheelView.mViewWidth, wheelView
                .obtainSelectedAreaBorder()[1], wheelView.mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
