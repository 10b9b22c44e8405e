/*
 * Delayed task from openGift that shows the claim result in an AwardFailDialog using the
 * response's status and message. The activity is registered as the callback, so confirming
 * restarts the box animation.
 */
package com.ixvoro.cash.christmas;

import com.ixvoro.cash.bean.ChristmasBean;
import com.ixvoro.cash.dialog.AwardFailDialog;

class RewardDialogTask implements Runnable {
    final AwardActivity activity;
    final ChristmasBean bean;

    RewardDialogTask(AwardActivity activity, ChristmasBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public void run() {
        AwardFailDialog dialog = new AwardFailDialog(activity);
        dialog.setCallback(activity);
        dialog.showAwardFail(bean.getStatus(), bean.getPrompt_msg());
    }

}
