/*
 * Shows the reward history list with a dollar total, a loading animation and an empty message that
 * links back to the main screen. onCreateView finds the views, then initData creates a
 * HistoryPresenter, registers for network changes and sets up the list with its divider and
 * adapter. Only after that does it request data. Results reach showRewards, which copies them into
 * the fragment's own list, adds up the prices and hands the list to the adapter. When the network
 * comes back, the history is loaded again.
 */
package com.ixvoro.cash.history.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.HistoryRewardBean;
import com.ixvoro.cash.bean.ProductExchangeHistoryBean;
import com.ixvoro.cash.common.ListDividerDecoration;
import com.ixvoro.cash.history.adapter.HistoryRewardAdapter;
import com.ixvoro.cash.history.presenter.HistoryPresenter;
import com.ixvoro.cash.history.presenter.RewardsPresenter;
import com.ixvoro.cash.history.view.RewardsView;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.DotsTextView;

import java.util.ArrayList;
import java.util.List;

public class RewardsFragment extends Fragment implements View.OnClickListener, RewardsView, NetStateListener {
    private RecyclerView list;
    private LinearLayoutManager layoutManager;
    private HistoryRewardAdapter adapter;
    private List<HistoryRewardBean> rewards;
    private RewardsPresenter presenter;
    private DotsTextView loadingView;
    private TextView emptyView;
    private RelativeLayout container;

    private int total;
    private TextView totalView;

    public static RewardsFragment newInstance() {
        RewardsFragment fragment = new RewardsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_rewards, container, false);
        findViews(view);
        initData();
        setupClicks();
        return view;
    }

    /**
     * 设置点击监听
     */
    private void setupClicks() {
        emptyView.setOnClickListener(this);
    }

    /**
     * 初始化对象及视图
     * 设置展示列表的adapter
     * 设置网络状态监听
     */
    private void initData() {
        rewards = new ArrayList<>();
        presenter = new HistoryPresenter(this);
        NetStateObserver.getInstance(getActivity()).addListener(this);
        list.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        // Draws the list_divider drawable between the rows of the vertical list.
        list.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.list_divider));
        adapter = new HistoryRewardAdapter(getActivity());
        list.setAdapter(adapter);
        // Requested after the adapter is attached, so results land in a ready list. reloadHistory
        // shows the loading animation and loadOffers does not.
        presenter.reloadHistory(getActivity());
        presenter.loadOffers(getActivity());
    }

    /**
     * 初始化列表view,加载动画,空view,总计
     *
     * @param view
     */
    private void findViews(View view) {
        list = (RecyclerView) view.findViewById(R.id.rv_offers);
        loadingView = (DotsTextView) view.findViewById(R.id.loading);
        emptyView = (TextView) view.findViewById(R.id.tv_no_data);
        totalView = (TextView) view.findViewById(R.id.total);
        container = (RelativeLayout) view.findViewById(R.id.container);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    /**
     * 展示的历史奖励数据
     *
     * @param rewards
     */
    @Override
    public void showRewards(List<HistoryRewardBean> rewards, List<ProductExchangeHistoryBean> amazons) {
        // Recreated if onDestroy already dropped it, then cleared and refilled so the adapter
        // keeps working with the same object.
        if (this.rewards == null) {
            this.rewards = new ArrayList<>();
        }

        this.rewards.clear();
        total = 0;
        if (rewards != null && rewards.size() > 0) {
            for (HistoryRewardBean reward : rewards) {
                // Each price drops its first character and the rest is parsed as a whole number:
                // "$25" and "$10" give 35, shown as "$35". A remainder that is not an integer,
                // such as "2.50", makes Integer.valueOf throw NumberFormatException.
                total = total + Integer.valueOf(reward.getCard().getPrice().substring(1, reward.getCard().getPrice().length()));
            }
            this.rewards.addAll(rewards);
            adapter.setRewards(this.rewards);
            list.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // A null or empty result hides the list, shows the no-data text and displays "$0".
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(R.string.history_reward_no_data));
        }
        totalView.setText("$" + total);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        // An error only makes the empty view visible, keeping its current text and the list's
        // state.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        //跳转到主页奖励页
        if (view.equals(emptyView)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("reward", true);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Clearing the adapter empties and drops the same list this fragment holds, so the
            // clear below finds it already empty.
            adapter.clear();
        }
        if (rewards != null) {
            rewards.clear();
            rewards = null;
        }
        NetStateObserver.getInstance(getActivity());
        NetStateObserver.destroy();
    }

    /**
     * 网络状态回调
     *
     * @param network
     */
    @Override
    public void onNetStateChanged(boolean network) {
        if (network) {
            // Only a restored connection reloads, and only through reloadHistory, which shows the
            // loading animation again.
            presenter.reloadHistory(getActivity());
        }
    }
}
