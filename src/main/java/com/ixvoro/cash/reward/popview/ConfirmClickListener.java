/*
 * Handles the country picker's confirm button. When a selection listener is set, it saves the
 * chosen country's list position and reports the country's name and code. The popup is then
 * dismissed in every case.
 */
package com.ixvoro.cash.reward.popview;

import android.view.View;

import com.ixvoro.cash.reward.exchange.RewardDetailPrefs;

class ConfirmClickListener implements View.OnClickListener {
    final RewardPopCity city;

    ConfirmClickListener(RewardPopCity city) {
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        if (this.city.mCountryListener != null) {
            String seleted = this.city.mWvProvince.getSeletedItem();
            // Matching by name gives the position in the unpadded country list, which is what
            // setSeletion expects on the next load.
            for (int i = 0; i < this.city.mCountryList.size(); i++) {
                if (seleted.equals(this.city.mCountryList.get(i))) {
                    RewardDetailPrefs.setDetailCountryIndex(this.city.mContext, i);
                    break;
                }
            }
            // getCountryCode reads the whole country table from the database again.
            this.city.mCountryListener.onCountrySelected(
                       this.city.mWvProvince.getSeletedItem(),
                            this.city.getCountryCode(this.city.mWvProvince.getSeletedItem()));
        }
        this.city.dismiss();
    }
}
