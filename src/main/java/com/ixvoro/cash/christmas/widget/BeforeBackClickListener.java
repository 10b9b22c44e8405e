package com.ixvoro.cash.christmas.widget;

import android.view.View;

/**
 * The toolbar back arrow closes the pre-Christmas screen.
 */
class BeforeBackClickListener implements View.OnClickListener {
    final ChristmasBeforeActivity activity;

    BeforeBackClickListener(ChristmasBeforeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
