/*
 * Shows a title-less dialog on a transparent window that asks the user to install Facebook or to
 * log in to it for a coin reward. Callers set it up through the chained updateContent, where type
 * 0 means install and 1 means log in, and then show it. The login button passes that type to the
 * OnConfirmListener, reports an event code chosen by the type and dismisses the dialog.
 */
package com.ixvoro.cash.task;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.statistics.GiftBoxReporter;

public class FacebookLoginOrInstallDialog extends Dialog implements View.OnClickListener {
    private ImageView logoView; 
    private TextView tipsView;
    private TextView coinsView;
    private TextView loginButton;

    private OnConfirmListener listener;
    private Context context;
    private int loginType;

    /**
     * Gets the type last given to updateContent when the login button is clicked.
     */
    public interface OnConfirmListener {
        void onLoginClick(int loginType);
    }

    public FacebookLoginOrInstallDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Types other than 0 and 1 keep the previous logo and tip text, but the coin text and stored
     * type are still updated. Returns the dialog for chaining, as in updateContent(1, 50).show().
     */
    public FacebookLoginOrInstallDialog updateContent(int type, int coins) {
        this.loginType = type;
        if (type == 0) {
            logoView.setImageResource(R.drawable.ic_fb_install);
            tipsView.setText(context.getString(R.string.intall_and_login_fb));
        }
        else if(type == 1) {
            logoView.setImageResource(R.drawable.ic_fb_login);
            tipsView.setText(context.getString(R.string.login_fb));
        }
        coinsView.setText(context.getString(R.string.fb_login_or_install_coins, coins));
        return this;
    }

    public void setOnLoginClickListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        // The title feature must be requested before the setContentView call below, or the window
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mRootView = null;

        mRootView = inflater.inflate(R.layout.facebook_login_or_install_dialog, null);
        logoView = (ImageView) mRootView.findViewById(R.id.iv_logo);
        tipsView = (TextView) mRootView.findViewById(R.id.tv_tips);
        coinsView = (TextView) mRootView.findViewById(R.id.tv_coins);
        loginButton = (TextView) mRootView.findViewById(R.id.tv_login);
        loginButton.setOnClickListener(this);

        setContentView(mRootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                if (listener != null) {
                    listener.onLoginClick(loginType);
                }
                // Type 0 reports one code, and every other type, including 1, reports the other.
                if (loginType == 0) {
                    GiftBoxReporter.reportEventWithCode(context, "1947");
                }
                else {
                    GiftBoxReporter.reportEventWithCode(context, "1949");
                }
                dismiss();
                break;
        }
    }
}
