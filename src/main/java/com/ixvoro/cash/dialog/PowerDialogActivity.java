/*
 * Asks for usage-access permission. The button opens the system usage-access settings in a new
 * task. One second later, PowerDialogHandler shows the PopupWindowHelper overlay and finishes this
 * activity.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.R;

public class PowerDialogActivity extends Activity implements View.OnClickListener {

    /**
     * Created with the activity and holds it; the only messages it receives are the delayed ones
     * sent on button click.
     */
    Handler handler = new PowerDialogHandler(this);
    private TextView loginButton;
    private TextView tipsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_power);

        loginButton = (TextView) findViewById(R.id.tv_login);
        loginButton.setOnClickListener(this);

        tipsText = (TextView) findViewById(R.id.tv_tips);
        tipsText.setText(Html.fromHtml(getString(R.string.power_msg, getString(R.string.app_name))));


        setFinishOnTouchOutside(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Message 0 is delivered after 1000ms. Repeated taps queue more messages, but the
                // first one handled clears the rest.
                handler.sendEmptyMessageDelayed(0, 1000);
                break;
        }
    }


}
