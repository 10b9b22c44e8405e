/*
 * Contract for requesting a user id asynchronously, with the result delivered through UidCallback.
 */
package com.ixvoro.cash.user;

import android.content.Context;

public interface UidLoader {
    void requestUid(Context context, UserIdFetcher.UidCallback callback);
}
