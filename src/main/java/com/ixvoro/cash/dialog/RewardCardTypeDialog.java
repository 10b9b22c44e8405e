package com.ixvoro.cash.dialog;

import android.content.Context;

import com.ixvoro.cash.R;

/**
 * Asks whether to redeem a card of the named type once its discount uses are spent; Redeem goes to
 * the listener, Cancel closes.
 */
public class RewardCardTypeDialog extends CommonDialog {
    private CardTypeConfirmListener confirmListener;

    public RewardCardTypeDialog(Context context, String cardTypeName) {
        super(context, cardTypeName);
    }

    public void setConfirmListener(CardTypeConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void initData() {
        setDesc(mContext.getString(R.string.card_type_redeem, (String) extraObject));
        setTitleVisible(false);
        setRateText(mContext.getString(R.string.redeem));
        setLaterText(mContext.getString(R.string.btn_cancel));
        setTitleBgRes(R.drawable.ic_discount_less);
    }

    @Override
    public void onRateClick() {
        if (confirmListener != null) {
            confirmListener.onRedeem();
        }
    }

    public interface CardTypeConfirmListener {
        void onRedeem();
    }
}
