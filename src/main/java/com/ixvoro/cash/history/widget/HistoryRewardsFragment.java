/*
 * Shows the reward history as a divided list with a dollar total of card prices. onCreateView
 * inflates fragment_history_rewards and binds the views. initData then creates the list and
 * presenter, adds the network listener, sets up the RecyclerView and adapter, and only after that
 * asks the presenter to reload the history and load offers. configViews wires the tap on the
 * no-data view. Results arrive through showLoading, showRewards, hideLoading and showError, and a
 * reconnect reloads the history.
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
import com.ixvoro.cash.history.presenter.RewardsPresenter;
import com.ixvoro.cash.history.presenter.HistoryPresenter;
import com.ixvoro.cash.history.view.RewardsView;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.DotsTextView;

import java.util.ArrayList;
import java.util.List;

public class HistoryRewardsFragment extends Fragment implements View.OnClickListener,RewardsView,NetStateListener {
    private RelativeLayout container;
    private RecyclerView mRecyclerView;
    private TextView totalView;
    /**
     * The rows now shown. They are refilled by showRewards and nulled in onDestroy.
     */
    private List<HistoryRewardBean> items;
    private LinearLayoutManager layoutManager;
    private HistoryRewardAdapter adapter;
    private DotsTextView loadingView;
    /**
     * The dollar total of the card prices in the last list shown, reset on every showRewards call.
     */
    private int total;
    private RewardsPresenter presenter;
    private TextView noDataView;

    public static HistoryRewardsFragment newInstance() {
        HistoryRewardsFragment fragment = new HistoryRewardsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history_rewards,
                container, false);
        bindViews(v);
        initData();
        configViews();
        return v;
    }

    private void configViews() {
        noDataView.setOnClickListener(this);
    }

    /**
     * The presenter is assigned before addListener, and the adapter is attached before the
     * presenter is called. So both onNetStateChanged and showRewards find what they use already in
     * place.
     */
    private void initData() {
        items = new ArrayList<>();
        presenter = new HistoryPresenter(this);
        NetStateObserver.getInstance(getActivity()).addListener(this);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(
                getActivity(), 1, R.drawable.list_divider));
        adapter = new HistoryRewardAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        presenter.reloadHistory(getActivity());
        presenter.loadOffers(getActivity());
    }

    private void bindViews(View v) {
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_offers);
        loadingView = (DotsTextView) v.findViewById(R.id.loading);
        noDataView = (TextView) v.findViewById(R.id.tv_no_data);
        totalView = (TextView) v.findViewById(R.id.total);
        container = (RelativeLayout) v.findViewById(R.id.container);
    }


    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    public void showRewards(List<HistoryRewardBean> historyRewardBeans, List<ProductExchangeHistoryBean> products) {
        // Recreated when onDestroy has nulled it.
        if (items == null)
            items = new ArrayList<>();
        items.clear();
        total = 0;
        if (historyRewardBeans != null && historyRewardBeans.size() > 0) {
            // Cards priced "$10" and "$25" add 10 and 25, so total is 35 and the view shows "$35".
            // The part after the first character must parse as a whole number. Otherwise
            // Integer.valueOf throws NumberFormatException out of this method before the list or
            // total views are updated.
            for (HistoryRewardBean bean : historyRewardBeans) {
                // the price starts with a currency sign, skip it
                total += Integer.valueOf(bean.getCard().getPrice().
                        substring(1, bean.getCard().getPrice().length()));
            }
            items.addAll(historyRewardBeans);
            adapter.setRewards(items);
            mRecyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            // No rows: the list is hidden, and the no-data text is looked up only while the
            // fragment is attached.
            mRecyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            if (isAdded())
                noDataView.setText(getString(R.string.history_reward_no_data));
        }
        // The dollar sign removed while summing is put back for display.
        totalView.setText("$" + total);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error, String describe) {
        // Reveals the no-data view with its current text. The list and the total are left as they
        // are.
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Opens MainActivity with the extra "reward" set to true, where the other history screens
        // pass "task".
        if (v.equals(noDataView)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("reward", true);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that comes before the view setup ran.
        if (adapter != null)
            adapter.clear();
        if (items != null) {
            items.clear();
            items = null;
        }
        NetStateObserver.getInstance(getActivity());
        NetStateObserver.destroy();
    }

    @Override
    public void onNetStateChanged(boolean isConnect) {
        // On reconnect only the history is reloaded, and loadOffers is not repeated.
        if (isConnect)
            presenter.reloadHistory(getActivity());
    }
}
