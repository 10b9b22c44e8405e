package com.ixvoro.cash.christmas.presenter;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.ChristmasBean;
import com.ixvoro.cash.christmas.listener.AwardListener;

/**
 * Sends the Christmas box request off the main thread. The gift box screen (view.AwardListener)
 * gets the answer through showAward/showMessage, the main screen (listener.AwardListener) through
 * onChristmasLoaded/onRequestFailed; both see showLoading before and hideLoading after.
 */
public class AwardPresenterImpl implements AwardPresenter {

    final AwardListener infoListener;

    public AwardPresenterImpl(final com.ixvoro.cash.christmas.view.AwardListener awardView) {
        this(new AwardListener() {
            @Override
            public void onChristmasLoaded(ChristmasBean christmasBean) {
                awardView.showAward(christmasBean);
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                awardView.showMessage(errorMessage);
            }

            @Override
            public void showLoading() {
                awardView.showLoading();
            }

            @Override
            public void hideLoading() {
                awardView.hideLoading();
            }
        });
    }

    public AwardPresenterImpl(AwardListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public void requestAward(Context context, int activityId, int open) {
        loadChristmasInfo(context, activityId, open);
    }

    @Override
    public void loadChristmasInfo(Context context, int activityId, int open) {
        infoListener.showLoading();
        AppExecutors.postAsync(new AwardRequestTask(context, activityId, open, new ChristmasInfoResponseHandler(this, context)));
    }
}
