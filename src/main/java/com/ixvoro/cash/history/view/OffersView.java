package com.ixvoro.cash.history.view;

import com.ixvoro.cash.bean.HistoryOfferBean;

import java.util.List;

/**
 * The offer history screen as its presenter sees it.
 */
public interface OffersView {
    void showLoading();

    void hideLoading();

    void showOffers(List<HistoryOfferBean> offers);

    void showError(String errorCode, String errorMessage);
}
