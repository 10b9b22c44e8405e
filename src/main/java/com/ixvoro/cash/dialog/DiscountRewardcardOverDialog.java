/*
 * A fixed-text confirmation dialog, built on CommonDialog, that offers to redeem at the original
 * price. Confirming notifies the optional redeem listener, and each button reports its own event
 * code.
 */
package com.ixvoro.cash.dialog;

import android.content.Context;

import com.ixvoro.cash.R;
import com.ixvoro.cash.statistics.GiftBoxReporter;

public class DiscountRewardcardOverDialog extends CommonDialog {
    private OnRedeemListener redeemListener;

    public void setRedeemListener(OnRedeemListener listener){
        this.redeemListener = listener;
    }

    public DiscountRewardcardOverDialog(Context context) {
        super(context);
    }

    /**
     * Configured inside initData because CommonDialog applies these setters only while it is being
     * constructed. Tapping outside does not close this dialog.
     */
    @Override
    public void initData() {
        setDesc("The event is over.Do you want to redeem it with the original price?");
        setTitleVisible(false);
        setRateText(mContext.getString(R.string.btn_ok));
        setLaterText(mContext.getString(R.string.btn_cancel));
        setTitleBgRes(R.drawable.ic_discount_less);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRateClick() {
        super.onRateClick();
        // The listener is optional and can be set after construction, because it is read only when
        // the button is clicked.
        if(redeemListener!=null){
            redeemListener.onRedeem();
        }
        GiftBoxReporter.reportEventWithCode(mContext, "1962");
    }

    @Override
    public void onLaterClick() {
        // super closes the dialog before the event is reported.
        super.onLaterClick();
        GiftBoxReporter.reportEventWithCode(mContext, "1961");
    }

    private boolean showing;

    @Override
    public void show() {
        super.show();
        showing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        showing = false;
    }

    public interface OnRedeemListener{
        void onRedeem();
    }
}
