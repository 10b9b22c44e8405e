// Stand-in for the Facebook Android SDK (not the real SDK): only the members this app calls. It logs nothing anywhere.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
