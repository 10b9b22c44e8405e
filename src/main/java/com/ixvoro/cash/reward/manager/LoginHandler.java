/*
 * Takes the result of the uid lookup started by RewardDataManager.login and reports it to the
 * login caller. On success it stores the account and uid under the same preference keys login
 * reads, so the next login can answer from cache. It also copies the A/B tests, the update flag
 * and the VIP state into the shared manager before calling back.
 */
package com.ixvoro.cash.reward.manager;

import com.ixvoro.cash.user.UserIdFetcher;
import com.ixvoro.cash.bean.ABTestBean;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

class LoginHandler implements UserIdFetcher.UidCallback {
    final RewardDataManager manager;
    final RewardDataManager.LoginCallback loginCallback;

    LoginHandler(RewardDataManager manager, RewardDataManager.LoginCallback loginCallback) {
        this.manager = manager;
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(String uid, String account, List<ABTestBean> abTests, boolean updated, boolean isVip) {
        PrefsHelper.putString(manager.context, "giftbox_account", account);
        PrefsHelper.putString(manager.context, "giftbox_uid", uid);
        manager.abTests = abTests;
        manager.updated = updated;
        AccountUtil.setVip(manager.context, isVip);
        // Success always reports code 1, the same value login uses for a cache hit.
        loginCallback.onResult(true, 1);
    }

    @Override
    public void onFailure(int errorCode) {
        // The fetcher's error code is passed through unchanged.
        loginCallback.onResult(false, errorCode);
    }
}
