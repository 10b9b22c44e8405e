/*
 * Connects a TicketView to a TicketHistoryRequest. View actions go out through loadTickets and
 * obtainReward with the presenter itself as the callback, and the results come back to this same
 * object. It forwards each result to the view unchanged: history data fills the view, a history
 * failure shows a load error, a claimed reward shows the congratulations result, and a failed
 * claim becomes a toast.
 */
package com.ixvoro.cash.ticket.presenter;

import android.content.Context;

import com.ixvoro.cash.bean.TicketBean;
import com.ixvoro.cash.bean.TicketPurchaseBean;
import com.ixvoro.cash.ticket.model.TicketHistoryRequest;
import com.ixvoro.cash.ticket.model.TicketRemoteSource;
import com.ixvoro.cash.ticket.view.TicketView;

import java.util.List;

public class TicketPresenter implements TicketHistoryRequest.ObtainRewardCallback, TicketHistoryRequest.HistoryCallback, TicketActions {

    private TicketView view;
    private TicketRemoteSource requester;

    public TicketPresenter(TicketView view) {
        this.view = view;
        // Created here rather than passed in, so each presenter has its own request object and its
        // own callback fields.
        requester = new TicketHistoryRequest();
    }

    @Override
    public void loadTickets(Context context) {
        requester.loadHistory(context, this);
    }

    @Override
    public void obtainReward(Context context, int id) {
        // id is the order whose prize is claimed; it becomes the reward code sent by
        // ObtainRewardRunnable.
        requester.obtainReward(context, id, this);
    }

    @Override
    public void onHistoryLoaded(List<TicketBean> tickets, List<TicketPurchaseBean> list) {
        view.onDataLoaded(tickets, list);
    }

    @Override
    public void onHistoryFailed(String message) {
        view.onLoadFailed(message);
    }

    @Override
    public void onRewardObtained(int next_time_stamp) {
        // Receives the bean status from ObtainRewardResponseCallback, which is 1 on this path.
        view.onCongratsResult(next_time_stamp);
    }

    @Override
    public void onRewardFailed(String message) {
        view.onToast(message);
    }
}
