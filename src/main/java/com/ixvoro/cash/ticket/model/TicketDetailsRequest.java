/*
 * Entry point for loading ticket details and buying tickets. Each public call stores its context
 * and callback in fields, then posts a runnable to AppExecutors. The runnable collects parameters,
 * the matching task listener sends the request, and the response callback reads the stored
 * callback back from this object. Because the fields are overwritten on each call, a reply that
 * arrives after a newer call of the same kind goes to the newer callback.
 */
package com.ixvoro.cash.ticket.model;

import android.content.Context;

import com.ixvoro.cash.bean.TicketDetailsBean;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.task.callback.TaskListCallback;

import java.util.List;

public class TicketDetailsRequest implements TicketDetailsSource {

    Context context;
    DetailsCallback detailsCallback;
    PurchaseCallback purchaseCallback;

    /**
     * Each listener is built once per instance and reused across calls; it holds this object, so
     * it always sees the current field values.
     */
    TaskListCallback detailsListener = new DetailsTaskListener(this);
    TaskListCallback purchaseListener = new PurchaseTaskListener(this);

    @Override
    public void requestDetails(Context context, DetailsCallback callback) {
        this.context = context;
        detailsCallback = callback;
        AppExecutors.postAsync(new DetailsRunnable(this));
    }

    @Override
    public void purchase(Context context, List<Integer> whites, int red, int count, PurchaseCallback callback) {
        this.context = context;
        purchaseCallback = callback;
        // The red number travels to PurchaseRunnable as its index argument.
        AppExecutors.postAsync(new PurchaseRunnable(this, whites, red, count));
    }

    public interface DetailsCallback {
        void onDetailsLoaded(TicketDetailsBean bean);

        void onDetailsFailed(String message);
    }

    public interface PurchaseCallback {
        void onPurchaseSucceeded(String date);

        void onPurchaseFailed(String message);
    }
}
