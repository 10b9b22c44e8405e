/*
 * Abstraction for starting an announcement fetch that reports through the given callback.
 */
package com.ixvoro.cash.announce;

import android.content.Context;

public interface AnnouncementSource {
    void load(Context context, AnnouncementLoader.AnnouncementCallback announcementListener);
}
