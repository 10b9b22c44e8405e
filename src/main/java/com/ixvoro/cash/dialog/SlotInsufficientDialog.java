/*
 * Two-button dialog built from dialog_slot_insufficient. Each image button reports its own event
 * code and then closes the dialog. Only the ok button notifies the optional listener. setListener
 * and buildDialog return this for chaining, and buildDialog must run before show.
 */
package com.ixvoro.cash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.game.listener.TouchEffectListener;
import com.ixvoro.cash.statistics.GiftBoxReporter;

public class SlotInsufficientDialog {
    private Context mContext;
    private Dialog dialog;
    private ImageView cancelButton;
    private ImageView okButton;
    private SlotInsufficientListener listener;

    public SlotInsufficientDialog(Context mContext) {
        this.mContext = mContext;
    }

    public SlotInsufficientDialog setListener(SlotInsufficientListener listener) {
        this.listener = listener;
        return this;
    }

    public SlotInsufficientDialog buildDialog() {
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_slot_insufficient, null, false);
        cancelButton = (ImageView) parentView.findViewById(R.id.iv_cancel);
        okButton = (ImageView) parentView.findViewById(R.id.iv_ok);

        cancelButton.setOnTouchListener(new TouchEffectListener());
        okButton.setOnTouchListener(new TouchEffectListener());

        // Cancel only reports and closes; the listener is not called.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftBoxReporter.reportEventWithCode(mContext, "5201");
                dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftBoxReporter.reportEventWithCode(mContext, "5202");
                // The event is reported before the listener runs, and dismiss runs after the
                // listener returns.
                if(listener!=null){
                    listener.onOkClick();
                }
                dismiss();
            }
        });

        dialog = new Dialog(mContext, R.style.CongratulationDialogStyle);
        dialog.setContentView(parentView);
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public void show() {
        // This call has no try block, so calling show before buildDialog throws a
        // NullPointerException.
        dialog.show();
    }


    public void dismiss(){
        // Only null is checked, so a dialog that is not showing is still passed to Dialog.dismiss.
        if(dialog!= null){
            dialog.dismiss();
        }
    }

    public interface SlotInsufficientListener {
        void onOkClick();
    }
}
