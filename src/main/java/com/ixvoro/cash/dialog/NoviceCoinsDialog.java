package com.ixvoro.cash.dialog;

import android.content.Context;

import com.ixvoro.cash.R;

/**
 * Welcome dialog telling a new user how many coins the first start gave; OK closes it.
 */
public class NoviceCoinsDialog extends CommonDialog {

    public NoviceCoinsDialog(Context context, int amount) {
        super(context, amount);
    }

    @Override
    public void initData() {
        setTitle(mContext.getString(R.string.novice_coins_title));
        setDesc(mContext.getString(R.string.novice_coins_desc, (Integer) extraObject));
        setRateText(mContext.getString(R.string.btn_ok));
        setLaterVisible(false);
    }

    public NoviceCoinsDialog build() {
        return this;
    }

    @Override
    public void onRateClick() {
        dismiss();
    }
}
