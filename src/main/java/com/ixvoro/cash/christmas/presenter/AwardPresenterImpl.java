package com.ixvoro.cash.christmas.presenter;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.christmas.listener.AwardListener;

/**
 * Sends the Christmas box request off the main thread. The gift box screen (view.AwardListener)
 * gets the answer through showAward/showMessage, the main screen (listener.AwardListener) through
 * onChristmasLoaded/onRequestFailed; both see showLoading before and hideLoading after.
 */
public class AwardPresenterImpl implements AwardPresenter {

    com.ixvoro.cash.christmas.view.AwardListener awardView;
    AwardListener infoListener;

    public AwardPresenterImpl(com.ixvoro.cash.christmas.view.AwardListener awardView) {
        this.awardView = awardView;
    }

    public AwardPresenterImpl(AwardListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public void requestAward(Context context, int activityId, int open) {
        awardView.showLoading();
        AppExecutors.postAsync(new AwardRequestTask(context, activityId, open, new AwardResponseHandler(this, context)));
    }

    @Override
    public void loadChristmasInfo(Context context, int activityId, int open) {
        infoListener.showLoading();
        AppExecutors.postAsync(new AwardRequestTask(context, activityId, open, new ChristmasInfoResponseHandler(this, context)));
    }
}
