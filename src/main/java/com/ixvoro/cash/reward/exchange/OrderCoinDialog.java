/*
 * Dialog that asks the user to confirm spending coins on a gift, built on BaseDialog.
 * createContentView inflates the layout and keeps the tip text view. showConvertDialog fills in
 * the tip, wires the submit and cancel buttons to ConfirmClickListener and CancelClickListener,
 * and shows the dialog.
 */
package com.ixvoro.cash.reward.exchange;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.dialog.BaseDialog;

public class OrderCoinDialog extends BaseDialog {
    private TextView orderCoinView;

    public OrderCoinDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View createContentView() {
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.reward_order_coin_dialog, null);
        orderCoinView = (TextView) view.findViewById(R.id.order_coin);
        return view;
    }

   /**
    * orderCoinView is set only by createContentView, so that method must have run before this one
    * is called.
    */
   public void showConvertDialog(String giftName, String price, int coinBalance,
                                 final ConvertConfirmListener listener) {
        // The three values fill the resource's format placeholders in order: gift name, price,
        // then coin balance as a string.
        String orderCoinText = String.format(getContext().getResources().getString(R.string.reward_convert_tip),
                giftName, price, "" + coinBalance);
        orderCoinView.setText(orderCoinText);
        contentView.setPositiveButton(activity.getString(R.string.btn_submit), new ConfirmClickListener(this, listener));

        contentView.setNegativeButton(activity.getString(R.string.btn_cancel), new CancelClickListener(this));
        show();
    }

    public interface ConvertConfirmListener {
        void onConfirm();
    }
}
