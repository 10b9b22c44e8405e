/*
 * An activity shown as a full-screen dialog that asks the user to rate the app. On creation it
 * styles part of the prompt text and records whether the balance passed in the intent reached 300
 * or 500. Cancel reports an event and closes; confirm opens the app's store listing, saves a
 * "rating" flag, reports an event and closes. Back closes the activity with a custom exit
 * animation.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.UrlOpener;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.PrefsHelper;

public class CongratulationsDialogActivity2 extends Activity implements View.OnClickListener {
    private TextView cancelView, confirmView, likeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_congratulations2);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initViews();
        handleIntent();
    }

    private void initViews() {
        cancelView = (TextView) findViewById(R.id.text_cancel);
        confirmView = (TextView) findViewById(R.id.text_confirm);
        likeView = (TextView) findViewById(R.id.like);

        likeView.setText(getString(R.string.like, getString(R.string.app_name)));
        SpannableStringBuilder style = new SpannableStringBuilder(likeView.getText().toString());
        // The formatted string must contain "?" beyond index 12, or the span bounds are invalid
        // and setSpan throws.
        int end = likeView.getText().toString().indexOf("?");
        // Colors characters from index 11 up to, but not including, the character just before "?";
        // e.g. with "?" at 20, indices 11 to 18.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.like_app)), 11, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(this, 17)), 11, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        likeView.setText(style);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    private void handleIntent() {
        if (getIntent() != null) {
            int number = getIntent().getIntExtra("balance", 0);
            // A missing extra reads as 0 and sets nothing; 300 to 499 sets "rating_300", and 500
            // or more sets "rating_500".
            if (number >= 300 && number < 500) {
                PrefsHelper.putBoolean(this, "rating_300", true);
            } else if (number >= 500) {
                PrefsHelper.putBoolean(this, "rating_500", true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        closeWithTransition();
    }

    private void closeWithTransition() {
        finish();
        // Called right after finish, so the given animations apply to this activity's exit.
        overridePendingTransition(R.anim.activity_alpha_out, R.anim.activity_top_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                // Cancel finishes without the custom exit animation that back uses.
                finish();
                GiftBoxReporter.reportEvent1301(this);
                break;
            case R.id.text_confirm:
                // Opens the app's store page, then records that the user chose to rate.
                UrlOpener.openUrl(this, "https://play.google.com/store/apps/details?id=com.ixvoro.cash");
                PrefsHelper.putBoolean(this, "rating", true);
                GiftBoxReporter.reportEvent1300(this);
                finish();
                break;
        }
    }
}
