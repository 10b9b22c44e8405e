/*
 * Shows discount reward cards in a ListView with a countdown to the end of the discount event.
 * Every onResume asks the presenter for cards. showDiscountCard refills the shared mRewards list
 * that the adapter reads, and starts a Handler tick each second that lowers remainingTime until it
 * reaches zero. Tapping a card chooses a path from remainingTime and the card's remaining discount
 * count: it opens RewardDetailActivity directly or first shows a dialog whose redeem button opens
 * it. Back, navigation and destroy set RESULT_BACK, while RESULT_FINISH from the detail screen is
 * passed up and closes this screen too.
 */
package com.ixvoro.cash.reward;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.RewardNewsBean;
import com.ixvoro.cash.bean.RewardsBean;
import com.ixvoro.cash.common.ActivityResultCodes;
import com.ixvoro.cash.dialog.DiscountRewardcardOverDialog;
import com.ixvoro.cash.dialog.RewardCardTypeDialog;
import com.ixvoro.cash.util.DateUtils;
import com.ixvoro.cash.reward.adapter.DiscountRewardAdapter;
import com.ixvoro.cash.reward.presenter.DiscountPresenter;
import com.ixvoro.cash.reward.presenter.DiscountPresenterImpl;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.reward.view.IDiscountView;
import com.ixvoro.cash.reward.view.RewardFragment;
import com.ixvoro.cash.statistics.GiftBoxReporter;

import java.util.ArrayList;
import java.util.List;

public class RewardDiscountActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, IDiscountView {

    private ListView mListView;
    private TextView countdownText;
    private TextView endsInText;
    private DiscountPresenter presenter;
    private RelativeLayout mRefreshLayout;
    private DotsTextView loadingView;
    private Toolbar mToolbar;
    private RelativeLayout toolbarLayout;
    private TextView toolbarTitle;
    private RewardCardTypeDialog cardTypeDialog;
    private DiscountRewardcardOverDialog overDialog;
    /**
     * The same list object is handed to DiscountRewardAdapter, so it is cleared and refilled in
     * place and then followed by notifyDataSetChanged.
     */
    private List<RewardNewsBean> mRewards;
    private DiscountRewardAdapter mRewardAdapter;

    // Ticks the discount countdown once a second.
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick subtracts one second. For example, 2500 ms left becomes 1500, then 500,
            // then -500, at which point the over text is shown and ticking stops.
            remainingTime -= 1000;
            if (remainingTime <= 0) {
                endsInText.setVisibility(View.GONE);
                countdownText.setText("The event is over ");
                // Removing any pending messages ensures no further tick fires after the event
                // ends.
                mHandler.removeCallbacksAndMessages(null);
            } else {
                countdownText.setText(DateUtils.formatDuration(remainingTime));
                // The next tick is queued only here and in showDiscountCard, which clears earlier
                // messages before queuing.
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
            return false;
        }
    });
    /**
     * Milliseconds left in the event, read by the tick and by onItemClick. Zero or less means the
     * event is over.
     */
    private long remainingTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_discount);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created once and reused, but cards are requested on every resume,
        // including on return from the detail screen.
        if (presenter == null) {
            presenter = new DiscountPresenterImpl(this, this);
        }
        presenter.loadDiscountCards(this);
    }

    private void initView() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        mToolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setText(getString(R.string.special_discount));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacksAndMessages(null);
                setResult(ActivityResultCodes.RESULT_BACK);
                finish();
            }
        });

        mRefreshLayout = (RelativeLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnClickListener(this);

        countdownText = (TextView) findViewById(R.id.tv_countdown);
        endsInText = (TextView) findViewById(R.id.tv_ends_in);
        loadingView = (DotsTextView) findViewById(R.id.loading);
        mListView = (ListView) findViewById(R.id.listview);
        // Adds an empty header that cannot be selected, so the adapter's rows start at list
        // position 1.
        mListView.addHeaderView(new View(this), null, false);
        mListView.setOnItemClickListener(this);
        mRewards = new ArrayList<>();
        mRewardAdapter = new DiscountRewardAdapter(this, mRewards);
        mRewardAdapter.setType(1);
        mListView.setAdapter(mRewardAdapter);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showDiscountCard(RewardsBean rewardsBean) {
        // Requires a non-null bean with at least one card. Otherwise remainingTime is zeroed and
        // the over text is shown, so taps take the over-dialog path.
        if (rewardsBean != null && rewardsBean.getDiscount_cards() != null
                && rewardsBean.getDiscount_cards().size() > 0) {
            mRefreshLayout.setVisibility(View.GONE);
            mRewards.clear();
            mRewards.addAll(rewardsBean.getDiscount_cards());
            mRewardAdapter.notifyDataSetChanged();
            remainingTime = rewardsBean.getRemain_time();
            countdownText.setText(DateUtils.formatDuration(rewardsBean.getRemain_time()));
            if (remainingTime > 0L) {
                // Clearing earlier messages before queuing keeps a reload from starting a second
                // countdown alongside the first.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                endsInText.setVisibility(View.GONE);
                countdownText.setText("The event is over ");
            }
        } else {
            remainingTime = 0L;
            endsInText.setVisibility(View.GONE);
            countdownText.setText("The event is over ");
        }
    }

    @Override
    public void showDiscountError(String msg) {
        if (mListView == null || mListView.getCount() <= 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // position - 1 skips the list header view.
        if (mRewards != null && mRewards.size() > 0) {
            // Once the event is over, every card shows the over dialog first, and redeeming from
            // it opens the detail with refresh 1.
            if (remainingTime <= 0) {
                overDialog = new DiscountRewardcardOverDialog(this);
                overDialog.setRedeemListener(new DiscountRewardcardOverDialog.OnRedeemListener() {
                    @Override
                    public void onRedeem() {
                        overDialog.dismiss();
                        openRewardDetail(mRewards.get(position - 1), 1);
                    }
                });
                overDialog.show();
            } else {
                // While the event runs, a card with discount uses left stops the countdown and
                // opens the detail at once with refresh 0. A card with none shows the card type
                // dialog, whose redeem opens the detail with refresh 1.
                if (mRewards.get(position - 1).getRemain_discount_count() > 0) {
                    mHandler.removeCallbacksAndMessages(null);
                    openRewardDetail(mRewards.get(position - 1), 0);
                } else {
                    cardTypeDialog = new RewardCardTypeDialog(this,
                            mRewards.get(position - 1).getCard_type_name());
                    cardTypeDialog.setConfirmListener(new RewardCardTypeDialog.CardTypeConfirmListener() {
                        @Override
                        public void onRedeem() {
                            cardTypeDialog.dismiss();
                            openRewardDetail(mRewards.get(position - 1), 1);
                        }
                    });
                    cardTypeDialog.show();
                }
            }
            // Reported for every tap on a non-empty list, whichever branch was taken.
            GiftBoxReporter.reportEventWithCode(this, "1954");
        }
    }

    /**
     * Sends the card (also as the extras the detail screen reads), the remaining milliseconds at
     * the moment of the tap and the refresh flag, using request code 1000.
     */
    private void openRewardDetail(RewardNewsBean bean, int refresh) {
        Intent intent = new Intent(this, RewardDetailActivity.class);
        intent.putExtra("reward_bean", bean);
        RewardFragment.putDetailExtras(intent, bean);
        intent.putExtra("reward_discount_countdown", remainingTime);
        intent.putExtra("reward_discount_refresh", refresh);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_layout:
                // Retrying reuses onResume, which requests the cards again through the presenter.
                onResume();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so that it is in place when the activity finishes.
        setResult(ActivityResultCodes.RESULT_BACK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clears pending ticks so the Handler callback does not update views after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        setResult(ActivityResultCodes.RESULT_BACK);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FINISH is acted on. It is forwarded to this screen's caller and this screen
        // closes, so a finished redemption closes both screens.
        if (resultCode == ActivityResultCodes.RESULT_FINISH) {
            setResult(ActivityResultCodes.RESULT_FINISH);
            finish();
        }
    }

}
