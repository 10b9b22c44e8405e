package com.ixvoro.cash.ad.luck;

/**
 * The throw of one spinner flake: start point, speeds (px/s) and vertical acceleration (px/s²).
 */
class FlakePath {
    private final float startX;
    private final float startY;
    private final float speedX;
    private final float speedY;
    private final float accel;

    FlakePath(float startX, float startY, float speedX, float speedY, float accel) {
        this.startX = startX;
        this.startY = startY;
        this.speedX = speedX;
        this.speedY = speedY;
        this.accel = accel;
    }

    float getStartX() {
        return startX;
    }

    float getStartY() {
        return startY;
    }

    float getSpeedX() {
        return speedX;
    }

    float getSpeedY() {
        return speedY;
    }

    float getAccel() {
        return accel;
    }
}
