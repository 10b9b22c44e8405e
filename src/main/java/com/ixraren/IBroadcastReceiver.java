/*
 * Follows BroadcastReceiver.onReceive so an implementer can handle each delivered Intent.
 */
package com.ixraren;

import android.content.Context;
import android.content.Intent;

public interface IBroadcastReceiver {

    void onReceive(Context context, Intent intent);
}
