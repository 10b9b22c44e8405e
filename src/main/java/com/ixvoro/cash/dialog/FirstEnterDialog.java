/*
 * Welcome popup that wraps a plain Dialog rather than extending one. build inflates the layout,
 * wires the close area and image button to this object and creates the top-centred dialog, so it
 * must run before show. Every dismissal, including a touch outside, reaches onDismiss and then the
 * optional DismissCallback.
 */
package com.ixvoro.cash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.task.widget.EarnMoreActivity;

public class FirstEnterDialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private Context context;
    private DismissCallback dismissCallback;

    private LinearLayout closeLayout;
    private ImageView imageButton;
    private Dialog dialog;

    public FirstEnterDialog(Context context) {
        this.context = context;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public FirstEnterDialog build() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rl = layoutInflater.inflate(R.layout.dialog_first_enter, null, false);

        closeLayout = (LinearLayout) rl.findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(this);

        imageButton = (ImageView) rl.findViewById(R.id.img_btn);
        imageButton.setOnClickListener(this);

        dialog = new Dialog(context, R.style.CongratulationDialogStyle);
        dialog.setContentView(rl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        return  this;
    }

    /**
     * Assumes build has already been called; isShowing and dismiss check for a missing dialog, but
     * show does not.
     */
    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return  dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_close:
                dismiss();
                break;
            // Opening EarnMoreActivity leaves the popup showing; only the close area or an outside
            // touch dismisses it.
            case R.id.img_btn:
                Intent intent = new Intent(context, EarnMoreActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback is optional and may be set before or after build, since it is read only at
        // dismissal.
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
