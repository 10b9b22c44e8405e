package com.ixvoro.cash.christmas.view;

import com.ixvoro.cash.bean.ChristmasBean;

/**
 * The gift box screen's side of a box request: the box state, or a message when it failed.
 */
public interface AwardListener {
    void showAward(ChristmasBean bean);

    void showMessage(String message);

    void showLoading();

    void hideLoading();
}
