package com.ixraren.lock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ixraren.lock.effect.RippleEffect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The charging picture: the battery fill, with bubbles rising from the bottom to its top.
 */
public class LockView extends View {

    private static final long BUBBLE_INTERVAL_MS = 400;

    private final LockProgress progress = new LockProgress(this);

    private final List<Effect> effects = new ArrayList<>();

    private final Random random = new Random();

    private long startTime;

    private long lastFrame;

    private long lastBubble;

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Effect effect : effects) {
            effect.onSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
            lastFrame = now;
        }
        progress.draw(canvas);
        if (getWidth() >= 10 && now - lastBubble >= BUBBLE_INTERVAL_MS) {
            lastBubble = now;
            Effect bubble = new RippleEffect(this, progress, random);
            bubble.onSizeChanged(getWidth(), getHeight());
            effects.add(bubble);
        }
        for (Iterator<Effect> it = effects.iterator(); it.hasNext(); ) {
            Effect effect = it.next();
            effect.onDraw(canvas, 0, 0, now - lastFrame, now - startTime);
            if (effect.isFinished()) {
                it.remove();
            }
        }
        lastFrame = now;
        postInvalidateOnAnimation();
    }
}
