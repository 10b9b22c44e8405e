// Stand-in for the MarsDaemon keep-alive library (not the real library): it starts no daemon.
package com.marswin89.marsdaemon.config;

import android.content.Context;

public class DaemonConfig {
    private static final DaemonConfig instance = new DaemonConfig();

    public static DaemonConfig getInstance() {
        return instance;
    }

    public void daemon(Context context) {
    }
}
