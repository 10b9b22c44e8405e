/*
 * Shows the numbers of a just-bought ticket. The white balls, the red ball and the next open date
 * come from the launching intent and are drawn into a TicketNumberLayout next to a good-luck frame
 * animation. The history and earn-coins links each close all activities through ApplicationProxy
 * and report an event. Only the history link then opens TicketHistoryActivity. The toolbar back
 * arrow finishes this screen alone.
 */
package com.ixvoro.cash.ticket;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.application.ApplicationProxy;
import com.ixvoro.cash.statistics.GiftBoxReporter;

import java.util.List;

public class TicketPurchaseResultActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout toolbarLayout;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TextView earnCoinsTips;
    private TextView nextRoundTips;

    private TextView historyText;

    private List<Integer> whiteBalls;
    private int redBall;
    private TicketNumberLayout ticketNumberLayout;
    private ImageView goodLuckImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_purchase_result);
        // bindViews must run before loadIntentData and setupToolbar, because both of them write to
        // the bound views or attach listeners to them.
        bindViews();
        loadIntentData();
        setupToolbar();
    }

    private void setupToolbar() {
        toolbarTitle.setText(getString(R.string.ticket_result));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        toolbar.setNavigationOnClickListener(new ResultBackClickListener(this));
        earnCoinsTips.setOnClickListener(this);
    }

    /**
     * Missing extras leave defaults. whiteBalls stays null and setWhiteData is skipped. redBall
     * stays 0 but is still passed to setRedData. The next-round tip keeps its layout text.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("whiteBalls")) {
            whiteBalls = intent.getIntegerArrayListExtra("whiteBalls");
        }

        if (intent.hasExtra("redBall")) {
            redBall = intent.getIntExtra("redBall", 0);
        }

        if (intent.hasExtra("next_open_date")) {
            nextRoundTips.setText(getString(R.string.tips_next_round, intent.getStringExtra("next_open_date")));
        }

        if (whiteBalls != null && whiteBalls.size() > 0) {
            ticketNumberLayout.setWhiteData(whiteBalls);
        }

        ticketNumberLayout.setRedData(redBall);
        // Start animation
        goodLuckImage.setBackgroundResource(R.drawable.goodluck_anim);
        // The background must first be set from the animation resource; the cast to
        // AnimationDrawable works only when that resource is a frame animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) goodLuckImage.getBackground();
        animationDrawable.start();
    }

    private void bindViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        // The toolbar and its title are looked up inside the toolbar layout rather than in the
        // whole content view.
        toolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);

        ticketNumberLayout = (TicketNumberLayout) findViewById(R.id.ticket_number);
        nextRoundTips = (TextView) findViewById(R.id.tips_next_round);
        earnCoinsTips = (TextView) findViewById(R.id.tips_earn_coins);
        historyText = (TextView) findViewById(R.id.tv_history);
        goodLuckImage = (ImageView) findViewById(R.id.good_luck);

        earnCoinsTips.setOnClickListener(this);
        historyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // History closes all open activities and then starts TicketHistoryActivity from this one.
        // Earn coins only closes activities and starts nothing. Both report their own event code
        // afterwards.
        switch (view.getId()) {
            case R.id.tv_history:
                ApplicationProxy.getInstance().finishAllActivities();
                startActivity(new Intent(this, TicketHistoryActivity.class));
                GiftBoxReporter.reportEventWithCode(TicketPurchaseResultActivity.this, "1935");
                break;
            case R.id.tips_earn_coins:
                ApplicationProxy.getInstance().finishAllActivities();
                GiftBoxReporter.reportEventWithCode(TicketPurchaseResultActivity.this, "1936");
                break;
        }
    }
}
