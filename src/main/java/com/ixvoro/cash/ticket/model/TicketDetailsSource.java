package com.ixvoro.cash.ticket.model;

import android.content.Context;

import java.util.List;

/**
 * Remote operations of the betting screen; results come back only through the callbacks passed
 * in.
 */
public interface TicketDetailsSource {

    void requestDetails(Context context, TicketDetailsRequest.DetailsCallback callback);

    void purchase(Context context, List<Integer> whites, int red, int count, TicketDetailsRequest.PurchaseCallback callback);
}
