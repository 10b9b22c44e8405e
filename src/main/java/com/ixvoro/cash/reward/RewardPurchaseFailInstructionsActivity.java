/*
 * Shows a fixed help screen for failed redemptions: a bulleted list of rules in plain text and a
 * hint with bold, colored phrases rendered from HTML. Two tappable texts lead onward, one opening
 * InvalidOfferActivity and the other opening feedback through FeedbackUtils. Each of those taps
 * also reports a statistics event through GiftBoxReporter. The toolbar's back arrow just finishes
 * the activity.
 */
package com.ixvoro.cash.reward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.util.FeedbackUtils;
import com.ixvoro.cash.statistics.GiftBoxReporter;

public class RewardPurchaseFailInstructionsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout toolbarLayout;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private TextView tipsText;
    private TextView todoText;
    private TextView checkText;
    private TextView feedbackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_fail_instructions);
        initViews();
    }

    private void initViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        mToolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setText("Instructions");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tipsText = (TextView) findViewById(R.id.tv_tips);
        tipsText.setText("If your redemption fails,please check if you violate these rules which will cause your offers to be invalid:\n\u2022 You are not a new user of these apps in Quick Offer.\n\u2022 The time you sign in the apps is too short.");
        todoText = (TextView) findViewById(R.id.tv_todo);
        // Html.fromHtml turns the font and b tags into styled spans, so only the two emphasized
        // phrases get the darker color and bold weight.
        todoText.setText(Html.fromHtml("To ensure the success of redemption,you can try to<font color=\"#2b2b2b\"> <b>earn more coins </font></b> or <font color=\"#2b2b2b\"><b> redeem lower value giftcard</font></b>."));
        checkText = (TextView) findViewById(R.id.tv_check);
        feedbackText = (TextView) findViewById(R.id.tv_feedback);
        // Both texts share this activity's onClick, which tells them apart by view id.
        checkText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check:
                // Started without extras; InvalidOfferActivity decides for itself whether to fetch
                // the list or use its stored response.
                startActivity(new Intent(this, InvalidOfferActivity.class));
                // The event is reported right after the launch request, so every tap on the check
                // text is counted.
                GiftBoxReporter.reportEventWithCode(this, "1964");
                break;
            case R.id.tv_feedback:
                // Each tap on the feedback text is reported after opening feedback, in the same
                // way as the check text.
                FeedbackUtils.openFeedback(this);
                GiftBoxReporter.reportEventWithCode(this, "1965");
                break;
            default:
                break;
        }
    }
}
