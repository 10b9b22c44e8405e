/*
 * Moves one flake view to each point PathEvaluator produces. x and y are set in parent
 * coordinates, which overrides the layout margin.
 */
package com.ixvoro.cash.ad.luck;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

class SpinnerPositionListener implements ValueAnimator.AnimatorUpdateListener {
    final LoadingSpinner owner;
    final View view;

    SpinnerPositionListener(LoadingSpinner owner, View v) {
        this.owner = owner;
        this.view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF point = (PointF) animation.getAnimatedValue();
        view.setX(point.x);
        view.setY(point.y);
    }
}
