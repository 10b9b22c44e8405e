/*
 * Single-button error dialog. buildDialog inflates dialog_slot_error, wires the cancel image to
 * notify an optional listener and then close, and creates the Dialog that show and dismiss act on.
 */
package com.ixvoro.cash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.game.listener.TouchEffectListener;

public class SlotErrorDialog {
    private Context mContext;
    private Dialog dialog;
    private ImageView cancelButton;
    private SlotErrorListener listener;

    public SlotErrorDialog(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns this so setListener and buildDialog can be chained before show.
     */
    public SlotErrorDialog setListener(SlotErrorListener listener) {
        this.listener = listener;
        return this;
    }

    public SlotErrorDialog buildDialog() {
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_slot_error, null, false);
        cancelButton = (ImageView) parentView.findViewById(R.id.iv_cancel);

        cancelButton.setOnTouchListener(new TouchEffectListener());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the dialog closes.
                if(listener!=null){
                    listener.onErrorCancel();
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
        // Any exception is printed instead of thrown, including the one raised when buildDialog
        // was never called and dialog is still null.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void dismiss(){
        if(dialog!= null){
            dialog.dismiss();
        }
    }

    public interface SlotErrorListener {
        void onErrorCancel();
    }
}
