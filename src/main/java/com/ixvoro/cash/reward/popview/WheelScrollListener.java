/*
 * Receives WheelView selections for RewardPopCity and passes them to the base WheelViewListener,
 * whose handler does nothing.
 */
package com.ixvoro.cash.reward.popview;

class WheelScrollListener extends WheelView.WheelViewListener {
    final RewardPopCity city;

    WheelScrollListener(RewardPopCity city) {
        this.city = city;
    }

    @Override
    public void onItemSelected(int index, String item) {
        super.onItemSelected(index, item);
    }

}
