package com.ixvoro.cash.reward.view;

import com.ixvoro.cash.wall.bean.WallTaskBean;

import java.util.List;

/**
 * The invalid-offer screen as its presenter sees it.
 */
public interface IInvalidOfferView {
    void showInvalidOffers(List<WallTaskBean> invalidOffers);

    void loadInvalidOffersFail(String msg);

    void showProgress();

    void hideProgress();
}
