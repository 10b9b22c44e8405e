package com.ixvoro.cash.wall.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.cash.util.DensityUtil;

/**
 * Header of the offer wall: the two totals, the guide text, and a strip whose colour cycles
 * (driven by ColorCycleRunnable while the view is attached).
 */
public class WallHeadView extends LinearLayout {

    String[] colors = {"#FFC107", "#FF5722", "#E91E63", "#9C27B0", "#3F51B5", "#03A9F4", "#4CAF50"};
    int colorIndex = -1;
    View colorView;

    private TextView topNameView;
    private TextView topValueView;
    private TextView bottomNameView;
    private TextView bottomValueView;
    private TextView guideView;
    private ColorCycleRunnable colorCycle;

    public WallHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FF9800"));
        int pad = DensityUtil.dip2px(context, 12f);
        setPadding(pad, pad, pad, pad);

        topNameView = text(context, 14);
        topValueView = text(context, 22);
        bottomNameView = text(context, 14);
        bottomValueView = text(context, 18);
        guideView = text(context, 12);

        colorView = new View(context);
        addView(colorView, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 3f)));
        colorCycle = new ColorCycleRunnable(this);
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setInfo(String currency, String topName, String bottomName, String topValue,
                        String bottomValue, String guide) {
        topNameView.setText(topName);
        topValueView.setText(topValue + " " + currency);
        bottomNameView.setText(bottomName);
        bottomValueView.setText(bottomValue + " " + currency);
        guideView.setText(guide);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(colorCycle);
        post(colorCycle);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(colorCycle);
        super.onDetachedFromWindow();
    }
}
