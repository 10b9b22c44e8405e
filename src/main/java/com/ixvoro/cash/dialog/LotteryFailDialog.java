/*
 * Standalone lottery-failure dialog, not built on BaseDialog. The constructor inflates a
 * title-less, transparent layout with a message and an OK button. setContent fills the message,
 * and OK dismisses the dialog.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvoro.cash.R;

public class LotteryFailDialog extends Dialog implements View.OnClickListener {

    private TextView okButton;
    private TextView contentText;
    private Activity activity;

    public LotteryFailDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_lottery_fail, null);

        contentText = (TextView) v.findViewById(R.id.tv_content);

        okButton = (TextView) v.findViewById(R.id.ok);
        okButton.setOnClickListener(this);


        setContentView(v);


    }

    /**
     * Can be called any time after construction, since initView binds contentText inside the
     * constructor.
     */
    public void setContent(String content) {
        contentText.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Dismisses only when the activity reference is non-null and not finishing; otherwise the
        // call is ignored. BaseDialog, by contrast, also dismisses when its activity is null.
        if (activity != null && (activity == null || !activity.isFinishing())) {
            super.dismiss();
        }
    }

}
