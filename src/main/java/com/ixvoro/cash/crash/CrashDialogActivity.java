/*
 * Shows an activity holding a card, built in code, that tells the user the app has stopped and
 * offers two buttons. buildLayout places a vertical card inside a centered RelativeLayout; the
 * card holds a title, a message and a horizontal button bar. createRoundColorDrawable gives the
 * card and both buttons rounded backgrounds. Each button reports its own event code through
 * GiftBoxReporter before the activity finishes, and the feedback button also opens feedback first.
 */
package com.ixvoro.cash.crash;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.FeedbackUtils;
import com.ixvoro.cash.statistics.GiftBoxReporter;

/**
 * The activity is itself the click listener for both buttons and tells them apart by the view ids
 * set in buildLayout.
 */
public class CrashDialogActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildLayout());
    }

    private View buildLayout() {
        RelativeLayout container = new RelativeLayout(this);
        // Centers the card both ways inside the full-screen container.
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        LinearLayout root = new LinearLayout(this);
        root.setPadding(DensityUtil.dip2px(this, 30f),
                DensityUtil.dip2px(this, 15f),
                DensityUtil.dip2px(this, 30f),
                DensityUtil.dip2px(this, 15f));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundDrawable(createRoundColorDrawable(Color.parseColor("#DFDFE0"),
                Color.parseColor("#DFDFE0")));
        // The card is four fifths of the screen width: 1080 px gives 1080 * 4 / 5 = 864 px.
        // Multiplying before dividing keeps integer division from dropping more than the final
        // remainder.
        int width = DensityUtil.getScreenWidth(this);
        root.setLayoutParams(new LayoutParams(width * 4 / 5, LayoutParams.WRAP_CONTENT));

        TextView errorTitle = new TextView(this);
        errorTitle.setTextColor(Color.parseColor("#2b2b2b"));
        // The title joins the app name resource with a fixed suffix, so it follows the localized
        // app name.
        errorTitle.setText(getResources().getString(R.string.app_name) + " has stopped");
        errorTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        errorTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams rtTitle = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rtTitle.gravity = Gravity.CENTER_HORIZONTAL;
        rtTitle.setMargins(0, 0, 0, DensityUtil.dip2px(this, 15f));
        errorTitle.setLayoutParams(rtTitle);

        root.addView(errorTitle);

        TextView errorMessage = new TextView(this);
        errorMessage.setText("Would Would like to provide your feedback to help us improve?");
        errorMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        errorMessage.setTextColor(Color.parseColor("#2b2b2b"));

        root.addView(errorMessage);

        // The bar keeps LinearLayout's default horizontal orientation, so the two buttons sit side
        // by side.
        LinearLayout bar = new LinearLayout(this);
        LinearLayout.LayoutParams rtLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rtLayout.setMargins(0, DensityUtil.dip2px(this, 15f), 0, 0);
        bar.setLayoutParams(rtLayout);
        TextView cancel = new TextView(this);
        // onClick matches this id to run the report-and-close branch, so changing it means
        // changing the case there as well.
        cancel.setId(0x1237);
        cancel.setBackgroundDrawable(createRoundColorDrawable(Color.parseColor("#ababab"),
                Color.parseColor("#ababab")));
        cancel.setTextColor(Color.parseColor("#ffffff"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        // Vertical padding here is 20 raw pixels, unlike the dip-converted padding and margins
        // elsewhere.
        cancel.setPadding(0, 20, 0, 20);
        cancel.setGravity(Gravity.CENTER);
        // Both buttons get weight 1 with MATCH_PARENT width, so the bar's width is split equally
        // between them.
        cancel.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        cancel.setText("No,thanks");
        cancel.setOnClickListener(this);
        bar.addView(cancel);


        TextView mForceStop = new TextView(this);
        mForceStop.setId(0x1238);
        mForceStop.setOnClickListener(this);
        mForceStop.setBackgroundDrawable(createRoundColorDrawable(Color.parseColor("#707070"),
                Color.parseColor("#707070")));
        mForceStop.setTextColor(Color.parseColor("#ffffff"));
        mForceStop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mForceStop.setPadding(0, 20, 0, 20);
        mForceStop.setGravity(Gravity.CENTER);
        LayoutParams stopParam = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        // Only this button has a start margin, which spaces it 15 dp from the other button.
        stopParam.setMargins(DensityUtil.dip2px(this, 15f), 0, 0, 0);
        mForceStop.setLayoutParams(stopParam);
        mForceStop.setText("Feedback");
        bar.addView(mForceStop);

        root.addView(bar);
        container.addView(root);
        return container;

    }



    /**
     * Every caller passes the same color twice, so the 5-pixel stroke blends into the fill. The
     * corner radius is 15 raw pixels.
     */
    private GradientDrawable createRoundColorDrawable(int borderColor, int backgroundColor) {
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(backgroundColor);
        colorDrawable.setCornerRadius(15);
        colorDrawable.setStroke(5, borderColor);
        return colorDrawable;
    }

    @Override
    public void onClick(View v) {
        // A view carrying neither id falls through the switch, and nothing happens.
        switch (v.getId()) {
            case 0x1237:
                GiftBoxReporter.reportEventWithCode(this, "4001");
                finish();
                break;
            case 0x1238: {
                GiftBoxReporter.reportEventWithCode(this, "4002");
                // Opens feedback before finishing. Both branches call finish, so either button
                // closes this screen.
                FeedbackUtils.openFeedback(this);
                finish();
                break;
            }
        }
    }

}
