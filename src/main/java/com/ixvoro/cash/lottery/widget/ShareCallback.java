/*
 * Receives the outcome of the Facebook share dialog registered in LotteryActivity.initShare and
 * only logs it under tag "wss": the post id on success, a marker on cancel, and the message on
 * error.
 */
package com.ixvoro.cash.lottery.widget;

import com.ixvoro.cash.util.LogUtil2;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback implements FacebookCallback<Sharer.Result>
{
    final LotteryActivity activity;

    ShareCallback(LotteryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result)
    {
        onShareResult(result);
    }

    public void onShareResult(Sharer.Result result)
    {
        // 分享成功
        LogUtil2.log("wss", "onLoadPrizesSuccess:" + result.getPostId());
    }

    @Override
    public void onCancel()
    {
        LogUtil2.log("wss", "onCancel");
    }

    @Override
    public void onError(FacebookException error)
    {
        LogUtil2.log("wss", "onError:" + error.getMessage());
    }
}
