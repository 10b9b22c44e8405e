/*
 * Full-screen dialog that shows a winning amount and tells an optional listener about every
 * dismissal. buildDialog inflates the layout and makes a tap anywhere on the root close the
 * dialog. It also registers this object as the Dialog's dismiss listener and stretches the window
 * to the screen size. setWinning then fills in the number.
 */
package com.ixvoro.cash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.DensityUtil;

/**
 * Implementing the dismiss callback means the listener hears about every close: a tap, an outside
 * touch, the back key or a dismiss call.
 */
public class SlotWinningDialog implements DialogInterface.OnDismissListener {
    private Context mContext;
    private Dialog dialog;
    private TextView winningText;
    private LinearLayout rootView;
    private SlotWinningListener listener;

    public SlotWinningDialog(Context mContext) {
        this.mContext = mContext;
    }

    public SlotWinningDialog setListener(SlotWinningListener listener) {
        this.listener = listener;
        return this;
    }

    public SlotWinningDialog buildDialog() {
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_slot_winning, null, false);
        winningText = (TextView) parentView.findViewById(R.id.tv_winning);
        rootView = (LinearLayout) parentView.findViewById(R.id.rootview);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog = new Dialog(mContext, R.style.CongratulationDialogStyle);
        dialog.setContentView(parentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The window's width and height are set to the full screen size in pixels.
        p.width = DensityUtil.getScreenWidth(mContext);
        p.height = DensityUtil.getScreenHeight(mContext);
        dialog.getWindow().setAttributes(p);
        return this;
    }

    /**
     * Must be called after buildDialog, which assigns winningText. The int is shown as plain
     * decimal, so 250 becomes "250".
     */
    public SlotWinningDialog setWinning(int winning) {
        winningText.setText(String.valueOf(winning));
        return this;
    }

    public void show() {
        try{
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks dialog for null, so this returns false before buildDialog has been called.
     */
    public boolean isShowing(){
        return dialog!=null && dialog.isShowing();
    }

    public void dismiss(){
        if(dialog!= null){
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs after the dialog has closed, whatever caused it to close.
        if(listener!=null){
            listener.onWinningDismiss();
        }
    }


    public interface SlotWinningListener {
        void onWinningDismiss();
    }
}
