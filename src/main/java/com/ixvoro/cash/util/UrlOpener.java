/*
 * Opens a URL with an ACTION_VIEW intent in whichever app handles it.
 */
package com.ixvoro.cash.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {

    public static void openUrl(Context context, String url) {

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // No handler check is made, so an ActivityNotFoundException from startActivity reaches the
        // caller.
        context.startActivity(intent);
    }
}
