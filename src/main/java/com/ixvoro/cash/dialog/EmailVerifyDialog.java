/*
 * Email-verification prompt built on BaseDialog. Its body is a fixed layout with no bound views.
 * showVerifyPrompt hides the cancel area, wires an OK button that closes the dialog, and shows it.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvoro.cash.R;

public class EmailVerifyDialog extends BaseDialog {

    public EmailVerifyDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.reward_email_verify_dialog, null);

        return v;
    }

    public void showVerifyPrompt() {
        contentView.setCancelLayoutVisible(View.GONE);
        contentView.setPositiveButton(getContext().getString(R.string.btn_ok), new EmailVerifyClickListener(this));//注意顺序
        show();
    }
}
