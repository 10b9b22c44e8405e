/*
 * Shows a two-button dialog for an insufficient balance and reports the user's choice to an
 * OnDialogActionListener. Each button first dismisses the dialog, then calls onCancel or onConfirm
 * if a listener was given. Dismissal is skipped while the host activity is finishing.
 */
package com.ixvoro.cash.reward.exchange;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvoro.cash.R;

public class BalanceInsufficientDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;

    private TextView contentView;

    private TextView cancelButton;

    private TextView okButton;

    private OnDialogActionListener listener;

    private Activity activity;

    private int mState = 1;

    public BalanceInsufficientDialog(Activity activity, OnDialogActionListener listener) {
        super(activity);

        this.activity = activity;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        // The no-title feature must be requested before setContentView adds content, which is why
        // this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.balance_insufficient_layout, null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        okButton = (TextView) view.findViewById(R.id.ok);
        cancelButton = (TextView) view.findViewById(R.id.cancel);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.ok:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Dismisses only when an activity was passed and it is not finishing. When dismissal is
        // skipped, the click still reaches the listener.
        if (activity != null && (activity == null || !activity.isFinishing())) {
            super.dismiss();
        }
    }

    public interface OnDialogActionListener {

        void onCancel();

        void onConfirm();
    }
}
