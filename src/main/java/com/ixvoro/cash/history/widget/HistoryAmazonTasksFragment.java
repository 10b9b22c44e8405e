/*
 * Shows the Amazon task history as a list with a total amount. onCreateView inflates the layout,
 * binds the views, sets up the RecyclerView and its adapter, then creates the presenter with this
 * fragment as its view, asks it to load the history and initialize, and subscribes to network
 * changes. Results arrive through the view methods showProgress, showAmazonTasks, hideProgress and
 * showMessage. A returning connection asks for the history again.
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
import com.ixvoro.cash.bean.AmazonTaskHistoryBean;
import com.ixvoro.cash.history.adapter.HistoryAmazonTaskAdapter;
import com.ixvoro.cash.history.presenter.AmazonTasksPresenter;
import com.ixvoro.cash.history.presenter.AmazonTasksPresenterImpl;
import com.ixvoro.cash.history.view.AmazonTasksView;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.DotsTextView;

import java.util.ArrayList;
import java.util.List;

public class HistoryAmazonTasksFragment extends Fragment implements View.OnClickListener, AmazonTasksView, NetStateListener {
    private RelativeLayout container;
    private RecyclerView mRecyclerView;
    private TextView totalView;
    /**
     * The fragment's own list of the rows now shown. It is emptied and refilled on each
     * showAmazonTasks call, and set to null in onDestroy.
     */
    private List<AmazonTaskHistoryBean> items;
    private LinearLayoutManager layoutManager;
    private HistoryAmazonTaskAdapter adapter;
    private DotsTextView loadingView;
    /**
     * Sum of the task amounts in the last list shown. Every showAmazonTasks call resets it to
     * zero.
     */
    private int total;
    private AmazonTasksPresenter presenter;
    private TextView noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment manager, not here.
        View v = inflater.inflate(R.layout.fragment_history_offers, container, false);
        bindViews(v);
        // configViews builds the adapter, which a cached history reaches at once from initData.
        configViews();
        initData();
        return v;
    }

    private void configViews() {
        noDataView.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new HistoryAmazonTaskAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The presenter is assigned before this fragment is added as a network listener, so
     * onNetStateChanged never meets a null presenter. loadHistory is called before initialize.
     */
    private void initData() {
        presenter = new AmazonTasksPresenterImpl(this);
        presenter.loadHistory(getActivity());
        presenter.initialize(getActivity());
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
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    public void showAmazonTasks(List<AmazonTaskHistoryBean> items) {
        // Hidden first, and shown again below only when no rows came in.
        noDataView.setVisibility(View.GONE);
        // items is null after onDestroy, so the list is rebuilt rather than cleared.
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }
        total = 0;
        // For two beans whose tasks have amounts 3 and 5, total becomes 8 and the view shows "8".
        // A null or empty list skips the adapter call and shows the no-data view instead.
        if (items != null && items.size() > 0) {
            for (AmazonTaskHistoryBean bean : items) {
                total += bean.getBusiness_task().getTask_amount();
            }
            this.items.addAll(items);
            adapter.setData(this.items);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            // Resources are applied only while the fragment is attached to its activity.
            if (isAdded())
                noDataView.setBackgroundResource(R.drawable.history_reward_no_data);
        }
        // The total is shown as a bare number. The container is revealed even when the list is
        // empty.
        totalView.setText("" + total);
        container.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideProgress() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String error, String describe) {
        // The describe text goes on the no-data view, which also acts as the tap target leading to
        // the main screen.
        noDataView.setText(describe);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Tapping the no-data view opens MainActivity with the boolean extra "task" set to true.
        if (v.equals(noDataView)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("task", true);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that comes before onCreateView has built the adapter or
        // list.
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
        // On reconnect only loadHistory runs again, and initialize is not repeated.
        if (isConnect)
            presenter.loadHistory(getActivity());
    }
}
