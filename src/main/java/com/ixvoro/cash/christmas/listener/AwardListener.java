package com.ixvoro.cash.christmas.listener;

import com.ixvoro.cash.bean.ChristmasBean;

/**
 * The main screen's side of the Christmas info request: the info, or the reason it failed.
 */
public interface AwardListener {
    void onChristmasLoaded(ChristmasBean christmasBean);

    void onRequestFailed(String errorMessage);

    void showLoading();

    void hideLoading();
}
