/*
 * Background job that has the API helper collect request parameters, passing the loader as the
 * callback that receives them.
 */
package com.ixvoro.cash.announce;

import com.ixvoro.cash.util.AnnouncementApi;

class AnnouncementLoadTask implements Runnable {

    final AnnouncementLoader loader;
    AnnouncementLoadTask(AnnouncementLoader loader) {
        this.loader = loader;
    }
    @Override
    public void run() {
        AnnouncementApi.collectParams(loader.context, loader);
    }
}
