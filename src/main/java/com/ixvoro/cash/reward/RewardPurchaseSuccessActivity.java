/*
 * Shows the screen that confirms a reward purchase and tells the user the result is still being
 * verified. onCreate sets the layout, fills an optional card that recommends a random task from
 * the shared WallTaskManager cache, then sets up the toolbar and tip text. It may also open a
 * rating prompt. The card is hidden when the cache holds no tasks.
 */
package com.ixvoro.cash.reward;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.application.ApplicationProxy;
import com.ixvoro.cash.common.ActivityResultCodes;
import com.ixvoro.cash.guide.dialog.RateGuideDialog;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.wall.bean.WallTaskBean;
import com.ixvoro.cash.wall.cache.WallTaskManager;

import java.util.Random;

/**
 * 购买成功后的提示页面
 *
 */
public class RewardPurchaseSuccessActivity extends BaseActivity {

    private Toolbar mToolbar;

    private TextView mToolbarTitle;

    private RelativeLayout mToolbarLayout;

    private TextView mTipText;
    private RelativeLayout mRecommendLayout;
    private ImageView mBackgroundView;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_purchase_success);
        loadRecommendCard();
        initView();
    }

    /**
     * Binds the card views and fills them only when the task cache is non-empty; otherwise the
     * whole card is removed from layout with GONE.
     */
    private void loadRecommendCard() {
        mRecommendLayout = (RelativeLayout) findViewById(R.id.rl_recommand);
        mBackgroundView = (ImageView) findViewById(R.id.background);
        mIcon = (ImageView) findViewById(R.id.icon);
        mTitle = (TextView) findViewById(R.id.title);
        mAmount = (TextView) findViewById(R.id.amount);
        if (WallTaskManager.getInstance(ApplicationProxy.getContext()).getTasks() == null || WallTaskManager.getInstance(ApplicationProxy.getContext()).getTasks().size() <= 0) {
            mRecommendLayout.setVisibility(View.GONE);
        } else {
            mRecommendLayout.setVisibility(View.VISIBLE);
            // nextInt(size) returns 0 to size-1, so with 3 cached tasks idx is 0, 1 or 2; the size
            // check above keeps size from being 0, which nextInt would reject.
            int idx = new Random().nextInt(WallTaskManager.getInstance(ApplicationProxy.getContext()).getTasks().size());
            final WallTaskBean task = WallTaskManager.getInstance(ApplicationProxy.getContext()).getTasks().get(idx);

            // The offer amount is appended to an empty string to turn it into text for setText.
            mTitle.setText(task.getTask_name());
            mAmount.setText(task.getOffer_amount() + "");

            ImageLoader.load(this, mIcon, task.getTask_icon(), R.drawable.ic_default);
            // The first creative of the task is used as the card background, with the same default
            // drawable given for both fallback slots.
            ImageLoader.load(this, mBackgroundView, task.getCreatives().get(0), R.drawable.reward_card_default_bg, R.drawable.reward_card_default_bg);

            mRecommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Writes the login state into the static
                    // ActivityResultCodes.RESULT_NEED_LOGIN, 1 when logged out and 0 when logged
                    // in, so other code reading that shared value sees it. The task is then
                    // started only in the logged-out case.
                    boolean isLogin = AccountUtil.isLoggedIn(RewardPurchaseSuccessActivity.this);
                    ActivityResultCodes.RESULT_NEED_LOGIN = !isLogin ? 1 : 0;

                    if (!isLogin) {
                        WallTaskManager.getInstance(RewardPurchaseSuccessActivity.this).startTask(task);
                    }

                }
            });
        }
    }

    private void initView() {
        mToolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        mToolbar = (Toolbar) mToolbarLayout.findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) mToolbarLayout.findViewById(R.id.toolbar_title);
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for the up-arrow and title settings.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is turned off so only the custom toolbar_title text shows.
            actionBar.setDisplayShowTitleEnabled(false);

        }

        mToolbarTitle.setText("Success");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation (up) arrow just closes this screen.
                finish();
            }
        });

        mTipText = (TextView) findViewById(R.id.tv_tips);
        mTipText.setText("Please wait for the verifying result.\nWe will handle it within 72 hours.");


        // The rating dialog shows whenever the "rate_record" preference is false, and also when it
        // has never been stored, since false is the default.
        if(!PrefsHelper.getBoolean(this,"rate_record",false)){
            new RateGuideDialog(this).show();
        }

    }
}
