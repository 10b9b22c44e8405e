/*
 * Runnable that asks AnnouncementApi to collect request parameters, passing the owning loader as
 * the callback that receives them.
 */
package com.ixvoro.cash.message.loader;

import com.ixvoro.cash.util.AnnouncementApi;

class LoadTask implements Runnable {

    final MessageLoaderImpl owner;

    LoadTask(MessageLoaderImpl owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        AnnouncementApi.collectParams(owner.context, owner);
    }
}
