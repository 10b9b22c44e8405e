package com.ixvoro.cash.christmas.presenter;

import android.content.Context;

/**
 * Christmas gift box requests. activityId is the Christmas activity (28); open is 0 to ask for
 * the box state, 1 to open the box.
 */
public interface AwardPresenter {
    void requestAward(Context context, int activityId, int open);

    void loadChristmasInfo(Context context, int activityId, int open);
}
