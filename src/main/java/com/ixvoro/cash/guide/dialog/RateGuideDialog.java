package com.ixvoro.cash.guide.dialog;

import android.app.Activity;

import com.ixvoro.cash.R;
import com.ixvoro.cash.dialog.CommonDialog;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.util.UrlOpener;

/**
 * Asks for a store rating after a redemption. Rate opens the store page and records "rate_record",
 * which stops the prompt; Later only closes it.
 */
public class RateGuideDialog extends CommonDialog {

    public RateGuideDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {
        setTitle(mContext.getString(R.string.rate_guide_title));
        setDesc(mContext.getString(R.string.rate_guide_desc, mContext.getString(R.string.app_name)));
        setRateText(mContext.getString(R.string.rating_rate_now));
        setLaterText(mContext.getString(R.string.rating_later));
    }

    @Override
    public void onRateClick() {
        dismiss();
        PrefsHelper.putBoolean(mContext, "rate_record", true);
        UrlOpener.openUrl(mContext, "https://play.google.com/store/apps/details?id=com.ixvoro.cash");
        GiftBoxReporter.reportEvent1300(mContext);
    }

    @Override
    public void onLaterClick() {
        super.onLaterClick();
        GiftBoxReporter.reportEvent1301(mContext);
    }
}
