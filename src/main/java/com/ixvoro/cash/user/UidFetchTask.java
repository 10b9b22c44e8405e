/*
 * Background runnable that has AnnouncementApi collect request params using the fetcher's context,
 * passing the fetcher as the receiver for the result.
 */
package com.ixvoro.cash.user;

import com.ixvoro.cash.util.AnnouncementApi;

class UidFetchTask implements Runnable {

    final UserIdFetcher fetcher;

    UidFetchTask(UserIdFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        AnnouncementApi.collectParams(fetcher.context, fetcher);
    }
}
