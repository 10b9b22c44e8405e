package com.ixvoro.cash.ticket.view;

import com.ixvoro.cash.bean.TicketBean;
import com.ixvoro.cash.bean.TicketPurchaseBean;

import java.util.List;

/**
 * A ticket history screen: the draw results and bets loaded, a failed load, the answer to a
 * prize claim, and a message to show.
 */
public interface TicketView {

    void onDataLoaded(List<TicketBean> ticketBeans, List<TicketPurchaseBean> purchaseBeans);

    void onLoadFailed(String message);

    void onCongratsResult(int result);

    void onToast(String message);
}
