package com.ixraren.impl.image2;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Pictures the SDK carries inside its code. The embedded pictures stay hidden: each gives a plain
 * placeholder.
 */
public enum EncodedImage {
    REDIRECT_LOADING_IMG(0xFFB0BEC5);

    private final int color;

    EncodedImage(int color) {
        this.color = color;
    }

    public Drawable toDrawable() {
        return new ColorDrawable(color);
    }
}
