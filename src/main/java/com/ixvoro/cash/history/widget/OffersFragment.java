/*
 * Shows the offer history list with a total, a loading animation and an empty message that links
 * back to the main screen. onCreateView finds the views, then initData builds the adapter and an
 * OffersPresenterImpl and requests data. This fragment implements OffersView to receive the
 * presenter's answers. showOffers copies the result into the fragment's own list, sums the amounts
 * and hands the list to the adapter. A network listener reloads the history whenever the
 * connection comes back.
 */
package com.ixvoro.cash.history.widget;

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
import com.ixvoro.cash.bean.HistoryOfferBean;
import com.ixvoro.cash.history.adapter.HistoryOffersAdapter;
import com.ixvoro.cash.history.presenter.OffersPresenter;
import com.ixvoro.cash.history.presenter.OffersPresenterImpl;
import com.ixvoro.cash.history.view.OffersView;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.DotsTextView;

import java.util.ArrayList;
import java.util.List;

public class OffersFragment extends Fragment implements View.OnClickListener, OffersView, NetStateListener {
    private RecyclerView list;
    private LinearLayoutManager layoutManager;
    private HistoryOffersAdapter adapter;
    /**
     * The fragment's own list, handed to the adapter, so clearing the adapter also empties it.
     */
    private List<HistoryOfferBean> offers;
    private OffersPresenter presenter;
    private DotsTextView loadingView;
    private TextView emptyView;
    private int total;
    private TextView totalView;
    private RelativeLayout container;

    public static OffersFragment newInstance() {
        OffersFragment fragment = new OffersFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_offers, container, false);
        findViews(view);
        initData();
        setupClicks();
        return view;
    }

    /**
     * 设置点击事件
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
        offers = new ArrayList<>();
        adapter = new HistoryOffersAdapter(getActivity());
        presenter = new OffersPresenterImpl(this);

        // The adapter already exists here, so a result that arrives before the list view is
        // configured can still be handed to it.
        presenter.reloadHistory(getActivity());
        presenter.loadOffers(getActivity());
        list.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);

        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter);
        NetStateObserver.getInstance(getActivity()).addListener(this);
    }

    /**
     * 初始化列表view,加载动画,空view,总计
     *
     * @param view
     */
    private void findViews(View view) {
        container = (RelativeLayout) view.findViewById(R.id.container);
        list = (RecyclerView) view.findViewById(R.id.rv_offers);
        loadingView = (DotsTextView) view.findViewById(R.id.loading);
        emptyView = (TextView) view.findViewById(R.id.tv_no_data);
        totalView = (TextView) view.findViewById(R.id.total);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }


    /**
     * 展示历史广告数据并计算总额
     *
     * @param offers
     */
    @Override
    public void showOffers(List<HistoryOfferBean> offers) {
        // The same list is cleared and refilled rather than replaced, so the adapter, which holds
        // this object, sees the new rows.
        if (this.offers != null) {
            this.offers.clear();
        } else {
            this.offers = new ArrayList<>();
        }
        total = 0;
        // Example: amounts 5, -2 and 10 give a total of 13. A null or empty result hides the list,
        // shows the no-data text and leaves the total at 0.
        if (offers != null && offers.size() > 0) {
            for (HistoryOfferBean offer : offers) {
                total = total + offer.getAmount();
            }
            this.offers.addAll(offers);
            adapter.setOffers(this.offers);
            list.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(R.string.history_offer_no_data));
        }
        totalView.setText(total + "");
        // The container is made visible here, once a result has arrived.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        // An error only makes the empty view visible; its text, the list and the total stay as
        // they were.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(emptyView)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("task", true);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Clearing the adapter also empties this.offers, since both hold the same list, before
            // the field is dropped.
            adapter.clear();
        }
        if (offers != null) {
            this.offers.clear();
            this.offers = null;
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
        // Only a connection becoming available triggers a reload; losing it does nothing, and
        // loadOffers is not repeated.
        if (network) {
            presenter.reloadHistory(getActivity());
        }
    }
}
