/*
 * Draws a spinning prize wheel by rotating its image about the centre by angle, which
 * PlateMessageHandler advances every frameDelay milliseconds from velocity and acceleration. start
 * spins the wheel up. setRequestSuccess or stop switches it to braking. Once slow, the wheel
 * creeps until angle lies in the stop zone of the target sector, and then the listener gets
 * onRotateEnd. setItemCount must come before setTarget, because the sector width comes from it.
 */
package com.ixvoro.cash.lottery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LotteryPlateView extends ImageView {

    /**
     * Stop-zone bounds in degrees. For target 0 the zone wraps past 360, so zoneStart is larger
     * than zoneEnd.
     */
    private double zoneStart;
    private double zoneEnd;
    private float centerX, centerY;
    private int width, height;
    /**
     * running stays true from start until the spin ends; stopping means the wheel is braking
     * toward its target.
     */
    boolean running, stopping;
    /**
     * Value reported to onRotateEnd: true after start, false after stop.
     */
    boolean won;
    private double targetStart, targetEnd;
    private double sectorAngle;
    private int itemCount, targetIndex;
    private Drawable plateDrawable;
    private float angle;
    /**
     * Milliseconds between frames, and the time step used in the motion formulas.
     */
    int frameDelay = 20;


    /**
     * the velocity changed by acceleration, unit : angle/ms
     * this variable keep changing
     */
    double velocity = 0;

    /**
     * the acceleration of rotating plate
     * positive value means accelerate ,negative value means slow down velocity
     */
    double acceleration;

    RotatingListener rotatingListener;

    /**
     * The Handler binds to the looper of the thread that builds the view, so frame messages run on
     * that thread.
     */
    Handler handler = new Handler(new PlateMessageHandler(this));
    boolean requestSuccess;

    public LotteryPlateView(Context context) {
        this(context, null);
    }

    public LotteryPlateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Angles above 360 wrap around, e.g. 355 + 10 = 365 becomes 5; exactly 360 is kept as is.
     */
    final void rotate(double degrees) {
        angle += degrees;
        if (angle > 360) {
            angle = angle % 360;
        }
    }

    /**
     * With 8 items (45° sectors), target 0 gives the zone (351, 360) or [0, 9), and target 2 gives
     * (81, 99).
     */
    final boolean isInZone() {
        if (targetIndex == 0) {
            return (angle > zoneStart && angle < 360) || (angle >= 0 && angle < zoneEnd);
        } else {
            return angle > zoneStart && angle < zoneEnd;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are read lazily here, once a drawable with a size exists.
        initBounds();
        if (width != 0 && height != 0) {
            int saveCount = canvas.getSaveCount();
            // Translating, rotating and translating back turns the plate about its own centre
            // instead of the canvas origin.
            canvas.translate(centerX, centerY);
            canvas.rotate(angle);
            canvas.translate(-centerX, -centerY);
            plateDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Starts at 0.5 degrees per ms, which is 10 degrees per 20 ms frame, plus any acceleration
     * that was set.
     */
    public void start() {
        won = true;
        running = true;
        velocity = 0.5;
        stopping = false;
        requestSuccess = false;
        handler.sendEmptyMessage(0);
    }

    public void stop() {
        won = false;
        stopping = true;
        // stop always aims at sector 0, reports a loss and brakes at -4e-4.
        setTarget(0);
        acceleration = -4e-4;
        // A pending frame message means the loop is already running; posting another would start a
        // second loop and double the spin rate.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }


    private void initBounds() {
        if (width == 0 || height == 0) {
            if (getDrawable() == null) {
                plateDrawable = getBackground();
            } else {
                plateDrawable = getDrawable();
            }
            Rect rect = plateDrawable.getBounds();
            width = rect.right - rect.left;
            height = rect.bottom - rect.top;
            centerX = width / 2;
            centerY = height / 2;
        }
    }


    /**
     *
     * @param targetIndex index of target, taken modulo itemCount; negative values count back from the end
     */
    public void setTarget(int targetIndex) {
        if (itemCount == 0) return;
        // With 8 items, 10 becomes 2, -10 becomes -2 and then 6, and -1 becomes 7.
        if(Math.abs(targetIndex) >= itemCount){
            targetIndex = targetIndex % itemCount;
        }
        if(targetIndex < 0){
            //a negative index counts back from the last sector
            targetIndex += itemCount;
        }
        // The target sector spans half a sector on each side of targetIndex * sectorAngle. With 8
        // items, index 2 gives 67.5 to 112.5, and index 0 gives 337.5 to 22.5 across zero.
        this.targetStart = ((360.0 - sectorAngle / 2) + targetIndex * sectorAngle) % 360;
        this.targetEnd = (sectorAngle / 2 + targetIndex * sectorAngle) % 360;
        this.targetIndex = targetIndex;
        computeZone();
    }

    private void computeZone() {
        //the stop zone leaves out 30% of a sector at each edge of the target
        double deflect = (sectorAngle * 0.30);
        if (targetIndex == 0) {
            this.zoneStart = targetStart + deflect;
            this.zoneEnd = targetEnd - deflect;
        } else {
            this.zoneStart = targetStart + deflect;
            this.zoneEnd = targetEnd - deflect;
        }
    }


    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // This is integer division, so 7 items give 51° sectors rather than 51.43°, and itemCount
        // must not be 0.
        sectorAngle = 360 / itemCount;
    }

    public void setOnRotatingListener(RotatingListener rotatingListener) {
        this.rotatingListener = rotatingListener;
    }


    public boolean isRunning() {
        return running;
    }

    public void setAcceleration(double acceleration) {
        this.acceleration = acceleration;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public interface RotatingListener {
        void onRotateEnd(boolean won);
    }

}
