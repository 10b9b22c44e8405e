/*
 * Tip dialog on BaseDialog whose text and buttons depend on the code passed to showTip. Code -1
 * gives the terms notice with an email button, -2 a network error with cancel and retry, and any
 * other value a no-data notice with cancel and retry. Cancel handlers close the dialog and finish
 * the host activity, and retry handlers close it and call GuideTipCallback.onRetry. The email
 * button sends feedback through sendFeedbackEmail.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.DeviceInfo;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.PrefsHelper;

/**
 * 提示dialog
 */
public class GuideTipDialog extends BaseDialog {

    private TextView tipText;
    /**
     * Package-private so the retry listeners can read it. It may stay null, in which case retry
     * only closes the dialog.
     */
    GuideTipCallback callback;

    public GuideTipDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.guide_tip_dialog_layout, null);

        tipText = (TextView) v.findViewById(R.id.tip_msg);

        return v;
    }

    public void setCallback(GuideTipCallback callback) {
        this.callback = callback;
    }

    /**
     * Only configures the views; unlike the other dialogs here, it does not call show, so the
     * caller must.
     */
    public void showTip(int code) {
        if (code == -1) {
            contentView.setCancelLayoutVisible(View.GONE);
            tipText.setText(getContext().getString(R.string.terms_of_service));
            contentView.setPositiveButton(getContext().getString(R.string.text_email), new FeedbackClickListener(this));//注意顺序
        } else if (code == -2) {
            contentView.setCancelLayoutVisible(View.VISIBLE);
            tipText.setText(getContext().getString(R.string.check_network));
            contentView.setNegativeButton(getContext().getString(R.string.btn_cancel), new ExitClickListener(this));//注意顺序
            contentView.setPositiveButton(getContext().getString(R.string.text_retry), new RetryClickListener(this));//注意顺序
        } else {
            contentView.setCancelLayoutVisible(View.VISIBLE);
            tipText.setText(getContext().getString(R.string.no_available_data));
            // This branch passes resource ids to the button setters instead of already-loaded
            // strings.
            contentView.setNegativeButton(R.string.btn_cancel, new NoDataExitClickListener(this));//注意顺序
            contentView.setPositiveButton(R.string.text_retry, new NoDataRetryClickListener(this));//注意顺序
        }
    }


    final void sendFeedbackEmail() {
        String account = PrefsHelper.getString(activity, "giftbox_account");
        String userId = PrefsHelper.getString(activity, "giftbox_uid");
        // The subject carries the app version name. The body lists device brand, OS version,
        // screen density, version, stored user id and account on CRLF-separated lines.
        String subject = "[LuckyMoney " + DeviceInfo.getAppVersionName(activity) + " android feedback]";
        StringBuilder bodyBuilder = new StringBuilder();
        bodyBuilder.append("Device Brand:" + DeviceInfo.getBrand());
        bodyBuilder.append("\r\nOs Version:"+ DeviceInfo.getOsVersion());
        bodyBuilder.append("\r\n\r\n");
        bodyBuilder.append("\r\nScreen Density:" + DeviceInfo.getScreenDensity(activity));
        bodyBuilder.append("\r\nVersion:" + DeviceInfo.getAppVersionName(activity));
        bodyBuilder.append("\r\nUserId:" + userId);
        bodyBuilder.append("\r\nAccount:" + account);
        AppUtil.sendEmail(activity, subject, bodyBuilder.toString(), null, "feedback@mail.example");
    }

    public interface GuideTipCallback {
        void onRetry();
    }
}
