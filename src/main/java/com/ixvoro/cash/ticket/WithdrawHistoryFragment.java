/*
 * Lists ticket records from TicketPresenter in a RecyclerView. It follows the same load flow as
 * the bet history list, but its items are TicketBean and it claims no rewards. A load shows
 * loading dots; onDataLoaded then refills the cached tickets list and shows either the list or the
 * no-data text, while onLoadFailed shows a tap-to-retry layout. Network changes redisplay the
 * cache or reload it. The network listener added when the view is built is removed in
 * onDestroyView.
 */
package com.ixvoro.cash.ticket;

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
import com.ixvoro.cash.ticket.adapter.WithdrawHistoryAdapter;
import com.ixvoro.cash.ticket.presenter.TicketActions;
import com.ixvoro.cash.ticket.presenter.TicketPresenter;
import com.ixvoro.cash.ticket.view.TicketView;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * @description History win list
 */

public class WithdrawHistoryFragment extends Fragment implements View.OnClickListener, NetStateListener,
        TicketView {

    private RecyclerView recyclerView;
    private WithdrawHistoryAdapter adapter;
    private DotsTextView loadingView;

    private TicketActions presenter;
    /**
     * Records from the latest successful load. Null before the first one, then cleared and
     * refilled in place.
     */
    private List<TicketBean> tickets;

    // error layout
    private RelativeLayout refreshLayout;
    // Empty display
    private TextView noDataText;
    // more details
    private TextView moreDetailTips;

    /**
     * The title goes into the arguments under the key "titls", so any reader of these arguments
     * must use that exact key.
     */
    public static WithdrawHistoryFragment newInstance(String title) {
        WithdrawHistoryFragment fragment = new WithdrawHistoryFragment();
        Bundle args = new Bundle();
        args.putString("titls", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_withdraw_history, container, false);
        // bindViews runs first because initData shows the loading view and setListeners configures
        // the bound views.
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
    }

    private void initData() {
        // Paired with the removal in onDestroyView, so each created view holds one registration.
        NetStateObserver.getInstance(getActivity()).addListener(this);
        presenter = new TicketPresenter(this);
        showLoading();
        presenter.loadTickets(getActivity());
        // The adapter exists before any data arrives, but it is attached to the RecyclerView only
        // once onDataLoaded has records.
        adapter = new WithdrawHistoryAdapter(getActivity());
    }

    private void bindViews(View rootView) {
        moreDetailTips = (TextView) rootView.findViewById(R.id.tips_more_detail);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        loadingView = (DotsTextView) rootView.findViewById(R.id.loading);
        noDataText = (TextView) rootView.findViewById(R.id.no_data);
        refreshLayout = (RelativeLayout) rootView.findViewById(R.id.refresh_layout);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    public void hideLoading() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Only ticketBeans is used; purchaseBeans is ignored. With three records the list is refilled
     * and shown; with null or none the no-data text appears. The loading dots stop in both cases.
     */
    @Override
    public void onDataLoaded(List<TicketBean> ticketBeans, List<TicketPurchaseBean> purchaseBeans) {
        if (tickets == null) {
            tickets = new ArrayList<>();
        }
        if (tickets.size() > 0) {
            tickets.clear();
        }

        if (ticketBeans != null && ticketBeans.size() > 0) {
            tickets.addAll(ticketBeans);
            adapter.setTickets(tickets);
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
     * Reward results and presenter toasts have no effect on this list.
     */
    @Override
    public void onCongratsResult(int result) {

    }

    @Override
    public void onToast(String message) {

    }

    @Override
    public void onClick(View view) {
        // Only the retry layout reloads; it shows loading dots until the presenter calls back.
        switch (view.getId()) {
            case R.id.refresh_layout:
                showLoading();
                presenter.loadTickets(getActivity());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetStateObserver.getInstance(getActivity()).removeListener(this);
    }

    /**
     * With cached records the list is redisplayed whatever the connection state. Without them,
     * reconnecting reloads and disconnecting shows the retry layout.
     */
    @Override
    public void onNetStateChanged(boolean connect) {
        if (connect) {
            if (tickets != null && tickets.size() > 0) {
                adapter.setTickets(tickets);
                showResultList();
            } else {
                showLoading();
                presenter.loadTickets(getActivity());
            }
        } else {
            if (tickets != null && tickets.size() > 0) {
                adapter.setTickets(tickets);
                showResultList();
            } else {
                showRefreshState();
            }
        }
    }

    /**
     * The loading view is left as it is here; onDataLoaded hides it after this call.
     */
    private void showResultList() {
        noDataText.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);
        moreDetailTips.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        moreDetailTips.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);

        noDataText.setVisibility(View.VISIBLE);
    }

    /**
     * Shown after a failed load, or after a lost connection with nothing cached; a tap on it
     * reloads through onClick.
     */
    private void showRefreshState() {
        recyclerView.setVisibility(View.GONE);
        moreDetailTips.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);

        refreshLayout.setVisibility(View.VISIBLE);
    }
}
