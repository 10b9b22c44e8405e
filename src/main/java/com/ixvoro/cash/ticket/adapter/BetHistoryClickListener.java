/*
 * Forwards a click on a row's claim tip to the adapter's item listener, using the row position
 * fixed when the row was bound.
 */
package com.ixvoro.cash.ticket.adapter;

import android.view.View;

class BetHistoryClickListener implements View.OnClickListener {


    /**
     * Instantiates a new On click listener.
     */
    BetHistoryClickListener (BetHistoryAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }

    public final BetHistoryAdapter adapter;

    final private int position;

    @Override
    public void onClick(View v) {
        this.adapter.itemClickListener.onItemClick(this.position);
    }

}
