/*
 * Connects a listener to an announcement loader. start triggers a fetch, and successful results
 * are forwarded to the listener when one was given. Errors stop here.
 */
package com.ixvoro.cash.announcebridge;

import android.content.Context;

import com.ixvoro.cash.announce.AnnouncementLoader;
import com.ixvoro.cash.announce.AnnouncementSource;
import com.ixvoro.cash.announcelistener.AnnouncementListener;
import com.ixvoro.cash.bean.AnnouncementBean;

import java.util.List;

public class AnnouncementBridge implements AnnouncementLoader.AnnouncementCallback, AnnouncementPresenter {

    private AnnouncementListener announcementListener;
    private AnnouncementSource source;

    public AnnouncementBridge(AnnouncementListener announcementListener) {
        this.announcementListener = announcementListener;
        // Each bridge creates its own loader, so other bridges do not touch that loader's context
        // and callback fields.
        this.source = new AnnouncementLoader();
    }

    @Override
    public void start(Context context) {
        source.load(context, this);
    }

    @Override
    public void onAnnouncements(List<AnnouncementBean> list, int refresh_time) {
        if (announcementListener != null) {
            announcementListener.onAnnouncements(list, refresh_time);
        }
    }

    /**
     * Errors are dropped, since the listener interface has no error callback.
     */
    @Override
    public void onError(String msg) {
    }
}
