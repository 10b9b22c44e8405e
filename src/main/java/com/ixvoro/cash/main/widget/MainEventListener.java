/*
 * Binds a MainEventCallback to the main activity; the class body only stores that activity.
 */
package com.ixvoro.cash.main.widget;

import com.ixvoro.cash.main.module.event.MainEventCallback;

class MainEventListener implements MainEventCallback {

    final MainActivity activity;

    MainEventListener(MainActivity activity) {
        this.activity = activity;
    }
}
