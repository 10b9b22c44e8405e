package com.ixvoro.cash.history.presenter;

import android.content.Context;

import com.ixvoro.cash.bean.HistoryOfferBean;
import com.ixvoro.cash.history.data.OfferHistoryManager;
import com.ixvoro.cash.history.data.OfferHistorySource;
import com.ixvoro.cash.history.view.OffersView;

import java.util.List;

/**
 * Offer history logic, the offers counterpart of HistoryPresenter.
 */
public class OffersPresenterImpl implements
        OfferHistoryManager.OfferHistoryCallback,
        OfferHistoryManager.OfferHistoryView,
        OffersPresenter {
    private OfferHistorySource model;
    private OffersView view;

    public OffersPresenterImpl(OffersView view) {
        this.view = view;
        model = new OfferHistoryManager();
    }

    @Override
    public void loadOffers(Context context) {
        this.model.refreshOffers(context, this);
    }

    @Override
    public void reloadHistory(Context context) {
        this.view.showLoading();
        this.model.loadOffers(context, this);
    }

    @Override
    public void showOffers(List<HistoryOfferBean> offers) {
        this.view.hideLoading();
        this.view.showOffers(offers);
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        this.view.hideLoading();
        this.view.showError(errorCode, errorMessage);
    }

    @Override
    public void onOffers(boolean load, List<HistoryOfferBean> offers) {
        if (load) {
            view.showOffers(offers);
        }
    }
}
