/*
 * Background write of a refreshed identity coming from ReloadHandler. It stores the account and
 * uid under the keys login reads and updates the manager's A/B tests, update flag and VIP state.
 * It mirrors LoginHandler.onSuccess but makes no callback. The next login reads the VIP state
 * saved here to decide whether to call the fetcher again.
 */
package com.ixvoro.cash.reward.manager;

import com.ixvoro.cash.bean.ABTestBean;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

class SaveAccountTask implements Runnable {
    final ReloadHandler handler;
    final String account;
    final String uid;
    final List<ABTestBean> abTests;
    final boolean updated;
    final boolean isVip;

    SaveAccountTask(ReloadHandler handler, String account, String uid, List<ABTestBean> abTests, boolean updated, boolean isVip) {
        this.handler = handler;
        this.account = account;
        this.uid = uid;
        this.abTests = abTests;
        this.updated = updated;
        this.isVip = isVip;
    }

    @Override
    public void run() {
        PrefsHelper.putString(handler.manager.context, "giftbox_account", account);
        PrefsHelper.putString(handler.manager.context, "giftbox_uid", uid);
        handler.manager.abTests = abTests;
        handler.manager.updated = updated;
        AccountUtil.setVip(handler.manager.context, isVip);
    }
}
