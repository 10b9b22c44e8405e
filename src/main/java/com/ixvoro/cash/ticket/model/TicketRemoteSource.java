/*
 * Contract the presenter uses to fetch ticket history and to claim a reward; TicketHistoryRequest
 * implements it.
 */
package com.ixvoro.cash.ticket.model;

import android.content.Context;

public interface TicketRemoteSource {

    void loadHistory(Context context, TicketHistoryRequest.HistoryCallback callback);

    void obtainReward(Context context, int code, TicketHistoryRequest.ObtainRewardCallback callback);
}
