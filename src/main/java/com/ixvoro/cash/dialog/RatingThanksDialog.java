package com.ixvoro.cash.dialog;

import android.content.Context;

import com.ixvoro.cash.R;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.util.UrlOpener;

/**
 * Shown after the rating bar is released. Five stars asks for a store review (the rate button opens
 * the store page); fewer stars only thanks the user.
 */
public class RatingThanksDialog extends CommonDialog {

    public RatingThanksDialog(Context context, boolean fiveStars) {
        super(context, fiveStars);
    }

    @Override
    public void initData() {
        boolean fiveStars = Boolean.TRUE.equals(extraObject);
        setTitle(mContext.getString(R.string.rating_thanks_title));
        if (fiveStars) {
            setDesc(mContext.getString(R.string.rating_thanks_store, mContext.getString(R.string.app_name)));
            setRateText(mContext.getString(R.string.rating_rate_now));
            setLaterText(mContext.getString(R.string.rating_later));
        } else {
            setDesc(mContext.getString(R.string.rating_thanks_feedback));
            setRateVisible(false);
            setLaterText(mContext.getString(R.string.btn_ok));
        }
    }

    @Override
    public void onRateClick() {
        dismiss();
        UrlOpener.openUrl(mContext, "https://play.google.com/store/apps/details?id=com.ixvoro.cash");
        PrefsHelper.putBoolean(mContext, "rating", true);
        GiftBoxReporter.reportEvent1300(mContext);
    }
}
