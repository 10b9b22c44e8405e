/*
 * Shows the user's ticket purchases in a RecyclerView and lets them claim a reward for one.
 * TicketPresenter loads the data and calls back through the TicketView methods. onDataLoaded
 * caches the purchases in tickets and switches among four screens: loading dots, the result list,
 * an empty state with a bet button, or a tap-to-retry layout on failure. Tapping a row asks the
 * presenter for the reward on that order; a result of 1 opens a congratulations activity, and an
 * OK result from it reloads the list and refreshes the coin balance. Network changes either
 * redisplay cached data or reload it. The network listener added when the view is built is removed
 * in onDestroyView.
 */
package com.ixvoro.cash.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TicketBean;
import com.ixvoro.cash.bean.TicketPurchaseBean;
import com.ixvoro.cash.common.DividerDecoration;
import com.ixvoro.cash.dialog.CongratulationsDialogActivity4;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.ticket.adapter.BetHistoryAdapter;
import com.ixvoro.cash.ticket.presenter.TicketActions;
import com.ixvoro.cash.ticket.presenter.TicketPresenter;
import com.ixvoro.cash.ticket.view.TicketView;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.CoinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description Bet history fragment
 */

public class BetHistoryFragment extends Fragment implements View.OnClickListener, NetStateListener,
        BetHistoryAdapter.ItemClickListener, TicketView {

    private RecyclerView recyclerView;
    private BetHistoryAdapter adapter;
    private DotsTextView loadingView;

    private TicketActions presenter;
    /**
     * Purchases from the most recent successful load. Null until the first onDataLoaded; after
     * that the same list is cleared and refilled on each load and handed to the adapter.
     */
    private List<TicketPurchaseBean> tickets;

    // error layout
    private RelativeLayout refreshLayout;
    // Empty display
    private TextView noDataText;
    private TextView goToBetButton;
    // Congrats
    private TextView congratulationTips;
    // more details
    private TextView moreDetailTips;

    /**
     * Row chosen in onItemClick. onCongratsResult reads its reward and passes the purchase on, so
     * it must be set before the presenter answers the reward request.
     */
    private TicketPurchaseBean selectedTicket;

    /**
     * Builds the fragment with its title stored in the arguments bundle under the key "title".
     */
    public static BetHistoryFragment newInstance(String title) {
        BetHistoryFragment fragment = new BetHistoryFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bet_history, container, false);
        // Order matters here. bindViews must run first because initData shows the loading view.
        // initData must run before setListeners, which gives the adapter that initData creates its
        // click listener.
        bindViews(rootView);
        initData();
        setListeners();
        return rootView;
    }

    private void setListeners() {
        refreshLayout.setOnClickListener(this);
        moreDetailTips.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.color.divider_color));
        adapter.setItemClickListener(this);
        goToBetButton.setOnClickListener(this);
    }

    private void initData() {
        // Added each time the view is created and removed in onDestroyView, so registrations stay
        // paired with view lifetimes.
        NetStateObserver.getInstance(getActivity()).addListener(this);
        presenter = new TicketPresenter(this);
        showLoading();
        presenter.loadTickets(getActivity());
        adapter = new BetHistoryAdapter(getActivity());
    }

    private void bindViews(View rootView) {
        moreDetailTips = (TextView) rootView.findViewById(R.id.tips_more_detail);
        congratulationTips = (TextView) rootView.findViewById(R.id.tips_congratulation);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        loadingView = (DotsTextView) rootView.findViewById(R.id.loading);
        noDataText = (TextView) rootView.findViewById(R.id.no_data);
        goToBetButton = (TextView) rootView.findViewById(R.id.go_to_bet);
        refreshLayout = (RelativeLayout) rootView.findViewById(R.id.refresh_layout);
    }

    /**
     * Used for the first load, a retry, a reconnect with nothing cached and after a successful
     * reward dialog. It relies on onDataLoaded or onLoadFailed calling hideLoading.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    public void hideLoading() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Only purchaseBeans is used; ticketBeans is ignored. For example, two purchases refill
     * tickets with those two, attach the adapter and show the list, while a null or empty list
     * shows the empty state. In both cases the loading dots stop.
     */
    @Override
    public void onDataLoaded(List<TicketBean> ticketBeans, List<TicketPurchaseBean> purchaseBeans) {
        if (tickets == null) {
            tickets = new ArrayList<>();
        }
        if (tickets.size() > 0) {
            tickets.clear();
        }

        if (purchaseBeans != null && purchaseBeans.size() > 0) {
            tickets.addAll(purchaseBeans);
            adapter.setPurchases(tickets);
            recyclerView.setAdapter(adapter);
            showResultList();

        } else {
            showEmptyState();
        }
        hideLoading();
    }

    @Override
    public void onLoadFailed(String message) {
        showRefreshState();
        // A failure that answers after the page closed has no activity left to toast on.
        if (isAdded()) LogUtil2.showToast(getActivity(), message);
        hideLoading();
    }

    /**
     * Only result 1 opens the dialog; any other value does nothing. The dialog gets the selected
     * row's obtainable reward under "coin" and the whole purchase under "ticketNumber". 911 is the
     * request code that onActivityResult checks for.
     */
    @Override
    public void onCongratsResult(int result) {
        if (result == 1) {
            Intent intent = new Intent(getActivity(), CongratulationsDialogActivity4.class);
            intent.putExtra("coin", selectedTicket.getObtain_rewards());
            intent.putExtra("ticketNumber", selectedTicket);
            startActivityForResult(intent, 911);
        }
    }

    @Override
    public void onToast(String message) {
        LogUtil2.showToast(getActivity(), message);
    }

    @Override
    public void onClick(View view) {
        // A tap on the refresh layout retries the load; the bet button closes the host activity.
        switch (view.getId()) {
            case R.id.refresh_layout:
                showLoading();
                presenter.loadTickets(getActivity());
                break;
            case R.id.go_to_bet:
                getActivity().finish();
        }
    }

    /**
     * Cached purchases are redisplayed whatever the connection state. With nothing cached, a
     * connection triggers a fresh load and a lost connection shows the retry layout.
     */
    @Override
    public void onNetStateChanged(boolean connect) {
        if (connect) {
            if (tickets != null && tickets.size() > 0) {
                adapter.setPurchases(tickets);
                showResultList();
            } else {
                showLoading();
                presenter.loadTickets(getActivity());
            }
        } else {
            if (tickets != null && tickets.size() > 0) {
                adapter.setPurchases(tickets);
                showResultList();
            } else {
                showRefreshState();
            }
        }
    }

    /**
     * The congratulation tip is hidden first, then shown only for the first purchase whose
     * could_obtain is 1, with that purchase's round in the text. For purchases flagged 0, 1, 1 it
     * shows the round of the second.
     */
    private void showResultList() {
        noDataText.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        goToBetButton.setVisibility(View.GONE);
        congratulationTips.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);
        moreDetailTips.setVisibility(View.VISIBLE);

        for (TicketPurchaseBean item : tickets) {
            if (item.getCould_obtain() == 1) {
                congratulationTips.setVisibility(View.VISIBLE);
                congratulationTips.setText(getString(R.string.tips_congratulation, item.getTicket().getRound()));
                break;
            }
        }
    }

    /**
     * Differs from showResultList by showing the no-data text and the bet button; the caller
     * handles the loading view.
     */
    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        moreDetailTips.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);

        noDataText.setVisibility(View.VISIBLE);
        goToBetButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shown after a failed load, or after a lost connection with nothing cached; tapping it
     * reloads through onClick.
     */
    private void showRefreshState() {
        recyclerView.setVisibility(View.GONE);
        moreDetailTips.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        goToBetButton.setVisibility(View.GONE);

        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * position indexes tickets, which must match the list last given to the adapter. The reward
     * request is keyed by that row's order id.
     */
    @Override
    public void onItemClick(int position) {
        GiftBoxReporter.reportEventWithCode(getActivity(), "1937");
        selectedTicket = tickets.get(position);
        presenter.obtainReward(getActivity(), tickets.get(position).getOrder_id());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 911 reloads the list and refreshes the coin balance; every
        // other result goes to the superclass.
        if (requestCode == 911 && resultCode == Activity.RESULT_OK) {
            showLoading();
            presenter.loadTickets(getActivity());
            CoinManager.getInstance().refresh(getActivity(), 0);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in initData so that a destroyed view no longer gets network
        // callbacks that touch its views.
        NetStateObserver.getInstance(getActivity()).removeListener(this);
    }
}
