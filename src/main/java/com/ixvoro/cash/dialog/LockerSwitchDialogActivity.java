/*
 * Prompt that turns on the locker feature. The try-it button stores locker_open as true,
 * broadcasts the task and main locker-switch refresh actions, reports event 1951 and closes the
 * activity.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.PrefsHelper;

public class LockerSwitchDialogActivity extends Activity implements View.OnClickListener {

    private TextView tryItButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locker_switch_dialog);

        tryItButton = (TextView) findViewById(R.id.try_it);
        tryItButton.setOnClickListener(this);

        setFinishOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.try_it:
                // The preference is written before the broadcasts go out, so the flag is already
                // stored when they are sent.
                PrefsHelper.putBoolean(this, "locker_open", true);
                sendBroadcast(new Intent("refresh_task_locker_switch"));
                sendBroadcast(new Intent("refresh_main_locker_switch"));
                GiftBoxReporter.reportEventWithCode(this, "1951");
                finish();
                break;
        }
    }
}
