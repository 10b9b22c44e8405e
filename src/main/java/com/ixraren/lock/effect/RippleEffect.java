/*
 * Draws one translucent circle that starts at the bottom of the lock view near its horizontal
 * center and rises a fixed number of pixels per frame until it reaches the progress top, then
 * stops drawing. Size, speed and alpha are picked once, on the first size change, from the shared
 * Random.
 */
package com.ixraren.lock.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixraren.lock.R;
import com.ixraren.lock.util.DisplayUtil;
import com.ixraren.lock.lock.LockSettings;
import com.ixraren.lock.view.Effect;
import com.ixraren.lock.view.LockProgress;
import com.ixraren.lock.view.LockView;

import java.util.Random;

public class RippleEffect extends Effect {
    private boolean initialized = false;
    private int centerX = 0;
    private int centerY = 0;
    private int radius = 0;
    private int speed = 0;
    private Paint paint = null;
    private Random random = null;
    private LockProgress progress = null;
    private boolean finished = false;
    private int alpha;

    public RippleEffect(LockView lockView, LockProgress progress, Random random) {
        super(lockView);
        this.progress = progress;
        this.random = random;
        this.alpha = lockView.getResources().getInteger(R.integer.chargelocker_wave_alpha);
    }

    // 圆从底部中间附近出发，半径、速度和透明度随机
    private void initCircle() {
        // The guard keeps the first random pick, so later size changes do not restart the circle.
        if (initialized)
            return;
        int height = getViewHeight();
        int width = getViewWidth();
        // x lies in [0.45w, 0.55w): at width 1000, nextInt(100) + 450 gives 450 to 549; nextInt
        // needs a positive bound, so the width must be at least 10 px.
        centerX = (int) (this.random.nextInt((int) (width * 0.1F)) + (width * 0.45F));
        centerY = height;
        // Radius and speed each span 4 dp up to just under 8 dp: at density 2, 8 + nextInt(8)
        // gives 8 to 15 px.
        radius = (int) (4.0F * DisplayUtil.density + this.random.nextInt((int) (4.0F * DisplayUtil.density)));
        speed = (int) (4.0F * DisplayUtil.density + this.random.nextInt((int) (4.0F * DisplayUtil.density)));
        // The compound assignment truncates the resource alpha plus up to 50 back to int.
        alpha += (50.0F * this.random.nextFloat());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x36dee1e4);
        paint.setAlpha(alpha);
        finished = false;
        initialized = true;
    }

    // 向上移动，到达进度顶部即结束
    private void advance() {
        centerY -= speed;
        if (centerY <= progress.getTopY()) {
            finished = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h) {
        initCircle();
    }

    @Override
    protected void onDraw(Canvas canvas, int x, int y, long timeSinceLastFrame, long totalTime) {
        if (initialized && !finished) {
            advance();
            if (LockSettings.getInstance(context).getBatteryLevel() > 20) {
                paint.setColor(0x36dee1e4);
            } else {
                paint.setColor(0x36dee1e4);
            }
            // Alpha is reapplied after setColor, which resets it from the color's own alpha byte.
            paint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    public boolean isFinished() {
        return finished;
    }
}
