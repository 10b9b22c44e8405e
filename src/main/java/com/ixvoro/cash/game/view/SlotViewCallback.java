package com.ixvoro.cash.game.view;

import com.ixvoro.cash.bean.SlotRewardBean;
import com.ixvoro.cash.bean.SlotSettingBean;

/**
 * The slot screens' side of the slot presenter. The home screen overrides showMessage and
 * onRewardReceived, the slot screen the failure and reward methods; each name hands on to the
 * other, so whichever a screen overrides is reached.
 */
public interface SlotViewCallback {

    void onSettingsLoaded(SlotSettingBean settings);

    default void onSettingsFailed(String msg) {
        showMessage(msg);
    }

    default void onRewardLoaded(SlotRewardBean reward) {
        onRewardReceived(reward);
    }

    default void onRewardFailed(String msg) {
        showMessage(msg);
    }

    default void showMessage(String msg) {
    }

    default void onRewardReceived(SlotRewardBean reward) {
    }
}
