/*
 * Listener contract for the reconnect flow, which delivers the info and reward beans and signals
 * when the flow starts and finishes.
 */
package com.ixvoro.cash.wall.callback;

import com.ixvoro.cash.wall.bean.ReconnectInfoBean;
import com.ixvoro.cash.wall.bean.ReconnectRewardBean;

public interface ReconnectCallback {
    void onReconnectInfo(ReconnectInfoBean reconnectInfoBean);
    void onReconnectReward(ReconnectRewardBean reconnectRewardBean);
    void onReconnectStart();
    void onReconnectFinish();
}
