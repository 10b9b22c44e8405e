package com.ixvoro.cash.christmas.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.ChristmasBean;
import com.ixvoro.cash.christmas.AwardActivity;
import com.ixvoro.cash.christmas.listener.AwardListener;
import com.ixvoro.cash.christmas.presenter.AwardPresenter;
import com.ixvoro.cash.christmas.presenter.AwardPresenterImpl;
import com.ixvoro.cash.util.ToastUtils;

/**
 * Before Christmas day the gift box is still closed: this screen counts down to Christmas and
 * opens the gift box screen once the day has come.
 */
public class ChristmasBeforeActivity extends BaseActivity implements AwardListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    TextView dayView;
    TextView hourView;
    TextView minuteView;
    TextView secondView;
    private View loadingView;

    private AwardPresenter presenter;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_christmas_before);

        RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);
        dayView = (TextView) findViewById(R.id.day);
        hourView = (TextView) findViewById(R.id.hour);
        minuteView = (TextView) findViewById(R.id.minute);
        secondView = (TextView) findViewById(R.id.second);
        loadingView = findViewById(R.id.loading);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setText(getString(R.string.christmas_before_title));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        toolbar.setNavigationOnClickListener(new BeforeBackClickListener(this));

        presenter = new AwardPresenterImpl(this);
        presenter.loadChristmasInfo(this, 28, 0);
    }

    @Override
    public void onChristmasLoaded(ChristmasBean christmasBean) {
        if (christmasBean.getChristmas_day() == 1) {
            openGiftBox();
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new ChristmasBeforeCountDown(this, Math.abs(christmasBean.getChristmas_remain_time()), 1000);
        countDownTimer.start();
    }

    /**
     * Christmas day has come: the gift box screen takes over.
     */
    void openGiftBox() {
        startActivity(new Intent(this, AwardActivity.class));
        finish();
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        ToastUtils.showToast(this, errorMessage);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
