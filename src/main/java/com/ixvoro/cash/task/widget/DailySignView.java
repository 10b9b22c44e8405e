/*
 * Draws a row of daily sign-in circles joined by a line, with each day's coin reward under its
 * circle. setSignData turns a list of coin amounts and the index of the last signed day into
 * SignDay entries, choosing a circle type for each, then invalidates; onDraw reads dayCount and
 * signDays and paints bitmaps and text spread across the screen width. Nothing is drawn until
 * setSignData has been given a non-empty list. The four bitmaps are decoded once in the
 * constructors, and every circle is sized from successBitmap.
 */
package com.ixvoro.cash.task.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class DailySignView extends View {
    private Paint linePaint;
    private Paint successPaint;
    private Paint bitmapPaint;
    private Paint dayPaint;

    private Bitmap successBitmap;
    private Bitmap failBitmap;
    private Bitmap bgBitmap;
    private Bitmap giftBitmap;

    /**
     * Number of circles; onDraw draws nothing while it is below 1, and divides by it otherwise.
     */
    private int dayCount = 0;
    private List<SignDay> signDays;

    /**
     * SUCCESS and GIFT draw only their bitmap; DEFAULT draws the background bitmap with the
     * 1-based day number on it.
     */
    public enum CircleType {
        SUCCESS,
        DEFAULT,
        GIFT,
    }

    public DailySignView(Context context) {
        this(context, null);
    }

    public DailySignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailySignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        signDays = new ArrayList<>();

        successBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_daily_success);
        failBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_daily_fail);
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_daily_bg);
        giftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_daily_gift);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        // Sizes are converted from dp once here, using the density at construction time.
        linePaint.setStrokeWidth(dp2px(getContext(),2f));
        linePaint.setColor(getResources().getColor(R.color.daily_line_color));

        successPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        successPaint.setTextSize(dp2px(getContext(),13f));
        successPaint.setStrokeWidth(dp2px(getContext(),1.7f));
        successPaint.setTextAlign(Paint.Align.CENTER);
        successPaint.setColor(getResources().getColor(R.color.daily_success_text_color));
        successPaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);

        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(dp2px(getContext(),20f));
        dayPaint.setStrokeWidth(dp2px(getContext(),2.6f));
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setColor(getResources().getColor(R.color.daily_days_color));
        dayPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dayCount < 1) {
            return;
        }

        int margin = dp2px(getContext(), 42f);
        int topOffset = dp2px(getContext(), 21f);
        int lineStartY = dp2px(getContext(), 10f);
        // circleDiameter holds the bitmap height and circleRadius the bitmap width; every circle
        // uses these sizes.
        int circleDiameter = successBitmap.getHeight();
        int circleRadius = successBitmap.getWidth();

        int circleMargin = dp2px(getContext(), 4f);

        // Gap between circles: screen width minus both margins minus all circle widths, divided by
        // dayCount in integer math before becoming float. E.g. at density 3 the margin is 126 px;
        // with a 1080 px screen, 90 px bitmaps and 7 days, (1080 - 252 - 630) / 7 = 198 / 7 = 28.
        float width = (getScreenWidth() - margin * 2 - circleRadius * dayCount) / dayCount;

        // One horizontal line from the first circle's center to the last one's, lineStartY above
        // the bitmaps' bottom edge; it is drawn first so the circles cover it.
        canvas.drawLine(margin + circleRadius / 2, topOffset + circleDiameter - lineStartY,
                margin + (width + circleRadius) * (dayCount - 1) + circleRadius / 2, topOffset + circleDiameter - lineStartY, linePaint);

        // Circle i starts at margin + i * (gap + bitmap width).
        for (int i = 0; i < dayCount; i++) {
            if (signDays.get(i).getCircleType() == CircleType.GIFT) {
                canvas.drawBitmap(giftBitmap, margin + (width + circleRadius) * i, topOffset, bitmapPaint);
            } else if (signDays.get(i).getCircleType() == CircleType.DEFAULT) {
                canvas.drawBitmap(bgBitmap, margin + (width + circleRadius) * i, topOffset, bitmapPaint);
                // Day numbers are 1-based and drawn only on DEFAULT circles.
                canvas.drawText((i + 1) + "", margin + (width + circleRadius) * i + circleRadius / 2,
                        topOffset + circleDiameter / 2 + circleMargin, dayPaint);
            } else if (signDays.get(i).getCircleType() == CircleType.SUCCESS) {
                canvas.drawBitmap(successBitmap, margin + (width + circleRadius) * i, topOffset, bitmapPaint);
            }
            // Every circle, whatever its type, gets its coin label half a bitmap height below the
            // bitmap bottom.
            canvas.drawText("+" + signDays.get(i).getCoins(), margin + (width + circleRadius) * i + circleRadius / 2, topOffset + circleDiameter + circleDiameter / 2, successPaint);
        }
    }

    /**
     * Holds one circle's coin amount and type; built only by setSignData.
     */
    class SignDay {
        private int coins;
        private CircleType circleType;

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public CircleType getCircleType() {
            return circleType;
        }

        public void setCircleType(CircleType circleType) {
            this.circleType = circleType;
        }

        @Override
        public String toString() {
            return "Daily{" +
                    "mCoins=" + coins +
                    ", mCircleType=" + circleType +
                    '}';
        }
    }

    public void setSignData(List<Integer> data, int lastDay) {
        // Invalid input returns early and keeps whatever was drawn before.
        if (data == null || data.size() == 0 || lastDay < 0) {
            return;
        }

        if (signDays == null) {
            signDays = new ArrayList<>();
        }

        // Old entries are dropped so a second call replaces the row instead of extending it.
        if (signDays.size() > 0) {
            signDays.clear();
        }

        dayCount = data.size();

        for (int i = 0; i < dayCount; i++) {
            SignDay signDay = new SignDay();
            signDay.setCoins(data.get(i));
            // The last day is always GIFT regardless of lastDay; the others are SUCCESS up to and
            // including lastDay and DEFAULT after it. E.g. 7 amounts with lastDay 2 give SUCCESS
            // for 0 to 2, DEFAULT for 3 to 5 and GIFT for 6.
            if (i == dayCount - 1) {
                signDay.setCircleType(CircleType.GIFT);
            } else if (i <= lastDay) {
                signDay.setCircleType(CircleType.SUCCESS);
            } else if (i > lastDay) {
                signDay.setCircleType(CircleType.DEFAULT);
            }
            signDays.add(signDay);
        }

        LogUtil2.log("xha", signDays.toString());

        // Requests a redraw so onDraw picks up the new entries.
        invalidate();
    }

    /**
     * Uses the display width, not this view's own measured width.
     */
    private int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp单位换算成px
     */
    public static int dp2px(Context context, float dpVal) {
        // Adds 0.5 before truncating to round to the nearest pixel: 42 dp at density 2.625 is
        // 110.25, giving 110.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
