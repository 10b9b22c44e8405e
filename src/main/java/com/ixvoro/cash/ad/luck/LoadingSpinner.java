/*
 * Plays the luck screen's loading effect: tinted copies of one image are thrown across the
 * container along curved paths, and a timeout is reported unless something stops it first. start3
 * runs SpinnerRunnable on a new thread, which sends message 0 to SpinnerHandler every 150 ms. Each
 * message calls launchFlake, which builds a random FlakePath and moves a new ImageView along it
 * using PathEvaluator. The volatile stopped flag is set by setStopped or setLoading(true); it ends
 * that loop and silences the timeout.
 */
package com.ixvoro.cash.ad.luck;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.DensityUtil;

public class LoadingSpinner {

    private ViewGroup container;
    /**
     * Four pre-scaled, tinted variants; createFlakeView picks one at random.
     */
    private Drawable[] spinnerDrawables;
    private Context context;

    private float minStartX;
    private float maxStartX;
    private float minSpeedY;
    private float maxSpeedY;
    private float minSpeedX;
    private float maxSpeedX;
    private float minOffsetY;
    private float maxOffsetY;
    private float minAccel;
    private float maxAccel;
    private int screenWidth;
    private int screenHeight;
    private int drawableWidth;
    private int drawableHeight;

    /**
     * Read by the spinner thread and by the delayed timeout task, which is why it is volatile.
     */
    volatile boolean stopped;

    private volatile boolean loading;

    public Runnable spinTask;

    LoadingCallback callback;

    Handler handler;

    public LoadingSpinner(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;

        // A default Handler binds to the constructing thread's looper, so the spinner must be
        // built on the main thread for launchFlake to touch views there.
        handler = new SpinnerHandler(LoadingSpinner.this);
        spinTask = new SpinnerRunnable(LoadingSpinner.this);
        loadDrawables();
        initSizes();
    }

    private void loadDrawables() {
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.luck_loading_img);

        spinnerDrawables = new Drawable[4];
        // Sizes are given in dp and converted to pixels. SRC_IN tints only the image's opaque
        // pixels.
        spinnerDrawables[0] = DensityUtil.scaleDrawable(context, drawable, DensityUtil.dip2px(context, 54), DensityUtil.dip2px(context, 117));
        spinnerDrawables[0].setColorFilter(0xFFFF007E, PorterDuff.Mode.SRC_IN);

        spinnerDrawables[1] = DensityUtil.scaleDrawable(context, drawable, DensityUtil.dip2px(context, 64), DensityUtil.dip2px(context, 127));
        spinnerDrawables[1].setColorFilter(0xFF00E4FF, PorterDuff.Mode.SRC_IN);

        spinnerDrawables[2] = DensityUtil.scaleDrawable(context, drawable, DensityUtil.dip2px(context, 72), DensityUtil.dip2px(context, 143));
        spinnerDrawables[2].setColorFilter(0xFF00FF9C, PorterDuff.Mode.SRC_IN);

        spinnerDrawables[3] = DensityUtil.scaleDrawable(context, drawable, DensityUtil.dip2px(context, 68), DensityUtil.dip2px(context, 135));
        spinnerDrawables[3].setColorFilter(0xFFFFF000, PorterDuff.Mode.SRC_IN);

        drawableWidth = spinnerDrawables[3].getIntrinsicWidth();
        drawableHeight = spinnerDrawables[3].getIntrinsicHeight();
    }

    private void initSizes() {
        screenWidth = DensityUtil.getScreenWidth(context);
        screenHeight = DensityUtil.getScreenHeight(context);

        // minStartX equals maxStartX, so every flake starts about 98 dp left of the container
        // edge, give or take one pixel.
        minStartX = DensityUtil.dip2px(context, 98);
        maxStartX = minStartX;
        // These ranges scale with the screen. On a 1920-pixel-tall screen, launchFlake draws start
        // y from [480, 1537), y speed from [0, 641) and acceleration from (-1921, -960].
        minSpeedY = screenHeight / 4F;
        maxSpeedY = screenHeight * 0.8F;
        minSpeedX = (screenWidth + maxStartX) / 3F;
        maxSpeedX = screenWidth * 1.2F;
        minOffsetY = 0F;
        maxOffsetY = screenHeight / 3F;
        minAccel = screenHeight / 2;
        maxAccel = screenHeight / 1;
    }

    public interface LoadingCallback {
        void onLoadingTimeout();
    }

    private View createFlakeView() {
        ImageView flake = new ImageView(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            flake.setBackground(spinnerDrawables[(int) randomBetween(0, 3)]);
        } else flake.setBackgroundDrawable(spinnerDrawables[(int) randomBetween(0, 3)]);
        return flake;
    }

    /**
     * Returns a float in [min, max + 1), not [min, max]. The extra 1 lets the int cast of
     * randomBetween(0, 3) reach index 3.
     */
    private float randomBetween(float min, float max) {
        return (float) (Math.random() * (max - min + 1)) + min;
    }

    public void start3() {
        new Thread(spinTask).start();
    }

    public void setCallback(LoadingCallback callback) {
        this.callback = callback;
    }

    final void launchFlake() {
        // Both the start x and the acceleration are negated. Flakes start left of the container,
        // and because screen y grows downward, the negative acceleration bends them upward.
        float startX = -randomBetween(minStartX, maxStartX);
        float startY = randomBetween(minSpeedY, maxSpeedY);
        float speedX = randomBetween(minSpeedX, maxSpeedX);
        float speedY = randomBetween(minOffsetY, maxOffsetY);
        float accel = -randomBetween(minAccel, maxAccel);
        FlakePath flakePath = new FlakePath(startX, startY, speedX, speedY, accel);
        View view = createFlakeView();
        animateFlake(view, flakePath);
    }

    private void animateFlake(View view, FlakePath flakePath) {
        if (container != null) {
            // The negative left margin only places the view until the first update;
            // SpinnerPositionListener then sets x and y directly.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int start = -screenWidth / 2;
            params.leftMargin = start;
            container.addView(view, params);
        }
        ValueAnimator valueAnimator = new ValueAnimator();
        // 3000 ms matches PathEvaluator's 3 * fraction, so the path runs over 0 to 3 seconds.
        int duration = 3000;
        valueAnimator.setDuration(duration);
        // Only a start value is given; PathEvaluator ignores start and end and computes each point
        // from the FlakePath.
        valueAnimator.setObjectValues(new PointF(flakePath.getStartX(), flakePath.getStartY()));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setEvaluator(new PathEvaluator(LoadingSpinner.this, flakePath));
        valueAnimator.addListener(new FlakeAnimatorListener(LoadingSpinner.this));
        valueAnimator.start();

        valueAnimator.addUpdateListener(new SpinnerPositionListener(LoadingSpinner.this, view));
    }

    /**
     * Set once the ad's images are in (message 4097): the ad may be shown, and the flakes and the
     * timeout stop, so the network-error picture does not cover the shown ad.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            stopped = true;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isStopped() {
        return stopped;
    }
}
