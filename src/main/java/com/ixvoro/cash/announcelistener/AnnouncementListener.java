/*
 * Receives fetched announcements and the refresh value sent with them.
 */
package com.ixvoro.cash.announcelistener;

import com.ixvoro.cash.bean.AnnouncementBean;

import java.util.List;

public interface AnnouncementListener {

    void onAnnouncements(List<AnnouncementBean> list, int refresh_time);
}
