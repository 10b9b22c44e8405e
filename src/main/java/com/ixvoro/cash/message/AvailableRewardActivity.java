/*
 * Shows the user's available rewards in a vertical list, together with loading dots, an
 * empty-state text and a tappable refresh area. onCreate binds the views, builds the list and its
 * presenter, starts the first load, then sets up the toolbar. Results come back through
 * onRewardsLoaded and onRewardsError. Both stop the dots and leave exactly one of the list, the
 * empty text or the refresh area visible. Tapping the refresh area shows progress again and
 * repeats the same load.
 */
package com.ixvoro.cash.message;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.RewardNewsBean;
import com.ixvoro.cash.common.ListDividerDecoration;
import com.ixvoro.cash.message.presenter.AvailableRewardPresenter;
import com.ixvoro.cash.message.presenter.AvailableRewardPresenterImpl;
import com.ixvoro.cash.message.adapter.AvailableRewardAdapter;
import com.ixvoro.cash.message.view.AvailableRewardView;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.task.widget.FullyLinearLayoutManager;

import java.util.List;

/**
 * The activity serves as the presenter's view and as the click handler for the refresh area, so
 * both the presenter and the listener receive this instance.
 */
public class AvailableRewardActivity extends BaseActivity implements View.OnClickListener, AvailableRewardView {

    private RelativeLayout toolbarLayout;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private RelativeLayout mRefreshLayout;
    /**
     * Created in initRecycler, which runs before configViews attaches the refresh click listener,
     * so onClick never finds it null.
     */
    private AvailableRewardPresenter presenter;
    private DotsTextView loadingView;
    private AvailableRewardAdapter adapter;
    private RecyclerView rewardsList;
    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_reward);
        // Order matters: initRecycler and configViews both read the fields that initViews assigns,
        // and would fail on null views if they ran first.
        initViews();
        initRecycler();
        configViews();
    }

    private void configViews() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbarTitle.setText("Available Rewards");
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the refresh area is routed to this activity's onClick; list rows get no click
        // handling here.
        mRefreshLayout.setOnClickListener(this);
    }

    private void initRecycler() {
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        rewardsList.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        adapter = new AvailableRewardAdapter(this);
        rewardsList.setAdapter(adapter);
        rewardsList.addItemDecoration(new ListDividerDecoration(this, 1, R.drawable.list_divider_transparent));
        presenter = new AvailableRewardPresenterImpl(this);
        // The first load starts here, before configViews, and showProgress hides the empty text
        // and refresh area while it runs.
        showProgress();
        presenter.loadRewards(this);
    }

    private void initViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        mToolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);
        rewardsList = (RecyclerView) findViewById(R.id.rewards);
        mRefreshLayout = (RelativeLayout) findViewById(R.id.refresh_layout);
        loadingView = (DotsTextView) findViewById(R.id.loading);
        noDataView = (TextView) findViewById(R.id.no_data);
    }

    /**
     * The three show helpers keep the list, refresh area and empty text mutually exclusive; the
     * loading dots are handled only by showProgress and hideProgress.
     */
    private void showRewardsList() {
        rewardsList.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
    }

    private void showRefreshLayout() {
        rewardsList.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    private void showNoData() {
        rewardsList.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_layout:
                showProgress();
                presenter.loadRewards(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRewardsLoaded(List<RewardNewsBean> rewards) {
        hideProgress();
        if (rewards.isEmpty()) {
            showNoData();
        } else {
            // Passing true makes the adapter clear its items first, so a reload after a refresh
            // tap replaces the list instead of appending to it.
            adapter.updateRewards(rewards, true);
            showRewardsList();
        }
    }

    @Override
    public void onRewardsError(String msg) {
        // The error message is not shown; the user only gets the refresh area to retry.
        hideProgress();
        showRefreshLayout();
    }

    /**
     * Leaves the list's visibility as it is, and starts the dots only when they are hidden, so a
     * second tap during a load does not restart the animation.
     */
    public void showProgress() {
        noDataView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        if (loadingView.isHide()) {
            loadingView.show();
            loadingView.start();
        }
    }

    public void hideProgress() {
        // Acts only while the dots are playing, so a call with no load in progress does nothing.
        if (loadingView.isPlaying()) {
            loadingView.stop();
            loadingView.hide();
        }
    }
}
