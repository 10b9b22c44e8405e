package com.ixvoro.cash.wall.callback;

import com.ixvoro.cash.wall.bean.WallInfoBean;

/**
 * The offer-wall screen as the wall presenter drives it.
 */
public interface IntegralWallView {
    void showLoading();

    void hideLoading();

    void onWallInfoLoaded(WallInfoBean wallInfoBean);

    void onLoadFailed();

    void onLoadStart();

    void onLoadEnd();
}
