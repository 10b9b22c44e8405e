package com.ixvoro.cash.game.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the items of a reel: how many there are and the view of each; convertView is a view
 * the reel hands back for reuse, or null.
 */
public abstract class BaseWheelAdapter {

    public abstract int getItemCount();

    public abstract View getItemView(int index, View convertView, ViewGroup parent);
}
