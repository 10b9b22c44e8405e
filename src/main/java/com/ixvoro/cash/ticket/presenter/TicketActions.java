package com.ixvoro.cash.ticket.presenter;

import android.content.Context;

/**
 * What the ticket history screens ask of their presenter: load the history, claim the prize of
 * one order.
 */
public interface TicketActions {

    void loadTickets(Context context);

    void obtainReward(Context context, int orderId);
}
