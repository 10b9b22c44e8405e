/*
 * On a row click, opens the detail for the bound ReconnectBean through ReconnectTaskManager. It
 * then reports event 2004 if the holder found an amount, or 2008 if not.
 */
package com.ixvoro.cash.viewholder;

import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.wall.bean.ReconnectBean;
import com.ixvoro.cash.wall.cache.ReconnectTaskManager;

class ReconnectClickListener implements View.OnClickListener {

    final ReconnectHolder holder;
    final ReconnectBean bean;

    ReconnectClickListener(ReconnectHolder holder, ReconnectBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {

        ReconnectTaskManager.getInstance(holder.context).openReconnectDetail(bean);
        // hasAmount is read at click time, so it reflects the holder's latest bind, which also
        // installs a fresh listener.
        if(holder.hasAmount) {
            GiftBoxReporter.reportEventWithCode(holder.context, "2004");
        } else {
            GiftBoxReporter.reportEventWithCode(holder.context, "2008");
        }
    }
}
