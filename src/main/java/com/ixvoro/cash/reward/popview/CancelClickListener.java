/*
 * Closes the country picker popup when its cancel button is tapped, without notifying the
 * selection listener.
 */
package com.ixvoro.cash.reward.popview;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RewardPopCity city;

    CancelClickListener(RewardPopCity city) {
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        this.city.dismiss();
    }

}
