/*
 * Computes a flake's position as uniformly accelerated motion. With t = 3 * fraction seconds, x =
 * startX + speedX·t and y = startY + speedY·t + accel·t²/2. For example, startY 1000, speedY 200
 * and accel -1000 give y = 700 at t = 1.
 */
package com.ixvoro.cash.ad.luck;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

class PathEvaluator implements TypeEvaluator {
    final LoadingSpinner owner;
    final FlakePath path;

    PathEvaluator(LoadingSpinner owner, FlakePath flakePath) {
        this.owner = owner;
        this.path = flakePath;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF point = new PointF();

        float offset = 3 * fraction;
        point.x = path.getStartX() + (path.getSpeedX() * offset);
        float y = path.getStartY() + (path.getSpeedY() * offset);
        float oblique = (0.5f * path.getAccel() * offset);
        point.y = y + offset * oblique;
        return point;
    }
}
