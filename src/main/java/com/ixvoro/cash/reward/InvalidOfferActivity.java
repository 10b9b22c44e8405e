/*
 * Lists the offers the server marked invalid, with the same loading, empty-state and refresh-area
 * handling as the rewards list. On the first visit it fetches through the presenter and sets a
 * flag in OfferStateStore. On later visits it parses the response stored in preferences under
 * pref_invalid_offers instead. Results reach showInvalidOffers or loadInvalidOffersFail, and a tap
 * on the refresh area always fetches again. initViews must run before initRecycler and
 * configViews, which read the views it binds.
 */
package com.ixvoro.cash.reward;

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
import com.ixvoro.cash.application.ApplicationProxy;
import com.ixvoro.cash.bean.InvalidOffersBean;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.util.ToastUtils;
import com.ixvoro.cash.reward.adapter.InvalidOfferAdapter;
import com.ixvoro.cash.reward.manager.OfferStateStore;
import com.ixvoro.cash.reward.presenter.InvalidOfferPresenter;
import com.ixvoro.cash.reward.presenter.InvalidOfferPresenterImpl;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.reward.view.IInvalidOfferView;
import com.ixvoro.cash.wall.bean.WallTaskBean;

import java.util.List;

public class InvalidOfferActivity extends BaseActivity implements View.OnClickListener, IInvalidOfferView {

    /**
     * Assigned in initRecycler before configViews attaches the refresh listener, so onClick never
     * finds it null.
     */
    private InvalidOfferPresenter presenter;
    private RecyclerView offersList;
    private InvalidOfferAdapter adapter;
    private RelativeLayout mRefreshLayout;
    private DotsTextView loadingView;
    private RelativeLayout toolbarLayout;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_offer);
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

        toolbarTitle.setText("Invalid Offers");
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRefreshLayout.setOnClickListener(this);
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        offersList.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        adapter = new InvalidOfferAdapter(this);
        offersList.setAdapter(adapter);
        presenter = new InvalidOfferPresenterImpl(this);
        // The first visit loads from the server; later visits use the cached response.
        if (!OfferStateStore.getInstance(ApplicationProxy.getContext()).isInvalidOffersLoaded()) {
            showProgress();
            presenter.loadInvalidOffers(this);
            // The flag is set right after the request is issued, before any reply arrives. From
            // then on this method takes the stored-response branch.
            OfferStateStore.getInstance(ApplicationProxy.getContext()).setInvalidOffersLoaded(true);
        } else {
            String invalidOfferContent = PrefsHelper.getString(this, "pref_invalid_offers");
            InvalidOffersBean invalidOffersBean = JsonUtil.fromJson(invalidOfferContent, InvalidOffersBean.class);
            // Status 1 together with a non-null list counts as success. Anything else reports the
            // message from the stored response. With nothing stored, it loads from the network.
            if (invalidOffersBean == null) {
                showProgress();
                presenter.loadInvalidOffers(this);
            } else if (invalidOffersBean.getResult().getStatus() == 1 && invalidOffersBean.getUn_active_offers() != null) {
                // Stored data goes through the same showInvalidOffers path as a network result.
                // Its hideProgress call does nothing here, because the dots were never started.
                showInvalidOffers(invalidOffersBean.getUn_active_offers());
            } else {
                // For example, a stored status of 0 leads here; the refresh area appears and the
                // stored message is shown as a toast.
                String prompt = invalidOffersBean.getResult().getMsg();
                loadInvalidOffersFail(prompt);
            }
        }
    }

    private void initViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        mToolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);

        offersList = (RecyclerView) findViewById(R.id.offers);
        mRefreshLayout = (RelativeLayout) findViewById(R.id.refresh_layout);
        loadingView = (DotsTextView) findViewById(R.id.loading);
        noDataView = (TextView) findViewById(R.id.no_data);
    }

    /**
     * These three helpers keep the list, refresh area and empty text mutually exclusive; the
     * loading dots are handled separately.
     */
    private void showOffersList() {
        offersList.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
    }

    private void showRefreshLayout() {
        offersList.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    private void showNoData() {
        offersList.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_layout:
                showProgress();
                presenter.loadInvalidOffers(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showInvalidOffers(List<WallTaskBean> invalidOffers) {
        hideProgress();
        if (!invalidOffers.isEmpty()) {
            // Passing true makes the adapter replace its items rather than append. An empty list
            // shows the no-data text instead.
            adapter.refreshItems(invalidOffers, true);
            showOffersList();
        } else {
            showNoData();
        }
    }

    @Override
    public void loadInvalidOffersFail(String msg) {
        // Shows the refresh area so the user can retry, and shows the message as a toast.
        showRefreshLayout();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showProgress() {
        noDataView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        if (loadingView.isHide()) {
            loadingView.show();
            loadingView.start();
        }
    }

    @Override
    public void hideProgress() {
        // Acts only while the dots are playing, so calling it when nothing is loading does
        // nothing.
        if (loadingView.isPlaying()) {
            loadingView.stop();
            loadingView.hide();
        }
    }
}
