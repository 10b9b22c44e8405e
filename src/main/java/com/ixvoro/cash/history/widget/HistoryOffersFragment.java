/*
 * Shows the offer history as a list with a total amount. onCreateView only inflates and binds the
 * views. The list, adapter and presenter are built in onStart, so every start creates fresh ones,
 * asks the presenter to reload the history and load the offers, and calls addListener on the
 * network observer again. Results arrive through showLoading, showOffers, hideLoading and
 * showError, and a reconnect reloads the history.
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

/**
 * offer类
 */
public class HistoryOffersFragment extends Fragment implements View.OnClickListener,OffersView,NetStateListener {
    private RelativeLayout container;
    private RecyclerView mRecyclerView;
    private TextView totalView;
    private List<HistoryOfferBean> items;
    private LinearLayoutManager layoutManager;
    private HistoryOffersAdapter adapter;
    private DotsTextView loadingView;
    private int total;
    private OffersPresenter presenter;
    private TextView noDataView;

    /**
     * A factory that takes no arguments and returns a plain new instance.
     */
    public static HistoryOffersFragment newInstance() {
        HistoryOffersFragment fragment = new HistoryOffersFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound here, and all other setup waits for onStart.
        View v = inflater.inflate(R.layout.fragment_history_offers, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not once per view, so items, adapter and presenter are
        // replaced each time the fragment starts.
        initData();
        configViews();
    }

    private void configViews() {
        noDataView.setOnClickListener(this);
    }

    /**
     * The adapter exists before the presenter is called, so showOffers can reach it even if
     * results arrive during these calls. The RecyclerView is given the adapter only after those
     * calls.
     */
    private void initData() {
        items = new ArrayList<>();
        adapter = new HistoryOffersAdapter(getActivity());
        presenter = new OffersPresenterImpl(this);
        presenter.reloadHistory(getActivity());
        presenter.loadOffers(getActivity());
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        NetStateObserver.getInstance(getActivity()).addListener(this);
    }

    private void bindViews(View v) {
        container = (RelativeLayout) v.findViewById(R.id.container);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_offers);
        loadingView = (DotsTextView) v.findViewById(R.id.loading);
        noDataView = (TextView) v.findViewById(R.id.tv_no_data);
        totalView = (TextView) v.findViewById(R.id.total);
    }


    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    public void showOffers(List<HistoryOfferBean> items) {
        // items is null after onDestroy, hence the rebuild.
        if(this.items!=null){
            this.items.clear();
        }else{
            this.items = new ArrayList<>();
        }
        total = 0;
        // Offers with amounts 10 and 15 give a total of 25, shown as "25". With rows present the
        // list is shown and the no-data view hidden. With none the list is hidden, and the no-data
        // view is shown with its text, the string being looked up only while attached.
        if(items!=null&&items.size()>0){
            for(HistoryOfferBean bean : items){
                total+=bean.getAmount();
            }
            this.items.addAll(items);
            adapter.setOffers(this.items);
            mRecyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            if (isAdded())
                noDataView.setText(getString(R.string.history_offer_no_data));
        }
        totalView.setText(total + "");
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error, String describe) {
        // Reveals the no-data view with whatever text it already holds. The list and the total are
        // left unchanged.
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Opens MainActivity with the extra "task" set to true, as the Amazon task history does.
        if(v.equals(noDataView)){
            Intent intent = new Intent(getActivity(),MainActivity.class);
            intent.putExtra("task",true);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks allow a destroy that comes before onStart ever ran.
        if(adapter!=null)
            adapter.clear();
        if(items!=null){
            items.clear();
            items = null;
        }
        NetStateObserver.getInstance(getActivity());
        NetStateObserver.destroy();
    }

    @Override
    public void onNetStateChanged(boolean isConnect) {
        // On reconnect only the history is reloaded, and loadOffers is not repeated.
        if(isConnect)
            presenter.reloadHistory(getActivity());
    }
}
