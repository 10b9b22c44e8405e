package com.ixvoro.cash.expand.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of an item row under a group of an expandable list.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
