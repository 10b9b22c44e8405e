package com.ixvoro.cash.wall.widget;

import com.ixvoro.cash.wall.bean.ReconnectBean;

/**
 * Actions of a reconnect campaign row: open the installed app (then the sign is tracked),
 * install it, or show the campaign's detail.
 */
public class ReconnectAppInfoItemView {

    public interface ItemClickListener {
        void onOpenApp(ReconnectBean bean);

        void onInstallApp(ReconnectBean bean);

        void onItemClick(ReconnectBean bean);
    }
}
