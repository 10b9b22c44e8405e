/*
 * Click listener that relays a tap on any view to a JumpButton via performClick, so the button's
 * own click handling runs.
 */
package com.ixvoro.cash.ad;

import android.view.View;

class ButtonClickForwarder implements View.OnClickListener {

    final AdManager manager;
    final JumpButton button;

    ButtonClickForwarder(AdManager manager, JumpButton button) {
        this.manager = manager;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.performClick();
    }

}
