/*
 * Contract for starting a message load that reports back through MessageLoaderImpl.Callback.
 */
package com.ixvoro.cash.message.loader;

import android.content.Context;

public interface MessageLoader {

    void loadMessages(Context context, MessageLoaderImpl.Callback callback);
}
