/*
 * Background task posted by TicketHistoryRequest.obtainReward. It passes the reward code and the
 * request's taskListener to AnnouncementApi.obtainReward, and that listener later receives the
 * parameter list.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.util.AnnouncementApi;

class ObtainRewardRunnable implements Runnable {

    final TicketHistoryRequest request;

    /**
     * The code given to TicketHistoryRequest.obtainReward.
     */
    final int rewardId;

    ObtainRewardRunnable(TicketHistoryRequest request, int rewardId) {
        this.request = request;
        this.rewardId = rewardId;
    }

    @Override
    public void run() {
        AnnouncementApi.obtainReward(request.context, rewardId, request.taskListener);
    }
}
