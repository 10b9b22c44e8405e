package com.ixvoro.cash.wall.model;

import android.content.Context;

/**
 * Offer-wall requests: the wall (funid 38), the start of a task (46) and its bonus (48).
 */
public interface WallModel {
    void loadWall(Context context, IntegralwallModelImpl.WallModelCallback callback);

    void loadWallPage(Context context, int clid);

    void loadWallBonus(Context context, int clid);
}
