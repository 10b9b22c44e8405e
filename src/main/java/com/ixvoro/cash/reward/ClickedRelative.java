/*
 * Relative layout that wraps any background it is given in a one-layer drawable, which tints
 * itself while the view is both enabled and pressed. Each state change is scanned for the enabled
 * and pressed flags. The layer then gets the press color filter or has its filter cleared, and
 * redraws.
 */
package com.ixvoro.cash.reward;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixvoro.cash.R;

public class ClickedRelative extends RelativeLayout{
    public ClickedRelative(Context context) {
        super(context);
    }

    public ClickedRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickedRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void setBackground(Drawable background) {
        // A null background stays null so that clearing the background still works.
        super.setBackground(background == null ? null : new PressEffectDrawable(background));
    }
    protected class PressEffectDrawable extends LayerDrawable {

        /**
         * Multiplies each color channel by the press color from resources, which darkens or tints
         * the background while it is pressed.
         */
        protected ColorFilter pressedFilter = new LightingColorFilter(
                getResources().getColor(R.color.click_effect_press_color), 1);

        public PressEffectDrawable(Drawable selector) {
            super(new Drawable[]{selector});
        }

        @Override
        protected boolean onStateChange(int[] states) {
            // Both flags must appear in the state array; a disabled view that is pressed keeps its
            // normal look.
            final int N = states.length;
            boolean pressed = false;
            boolean enabled = false;
            for (int i = 0; i < N; i++) {
                if (states[i] == android.R.attr.state_enabled)
                    enabled = true;
                else if (states[i] == android.R.attr.state_pressed)
                    pressed = true;
            }
            // Mutates first so the filter does not leak into other drawables that share the same
            // constant state.
            mutate();
            if (enabled && pressed) {
                setColorFilter(pressedFilter);
            } else {
                setColorFilter(null);
            }
            invalidateSelf();
            // Returns the layer's own result so the wrapped selector still switches its states.
            return super.onStateChange(states);
        }

        @Override
        public boolean isStateful() {
            // Forced to true so the view always sends state changes here, even if the wrapped
            // drawable is not stateful.
            return true;
        }
    }
}
