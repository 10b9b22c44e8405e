package com.ixraren.lock.screen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.business.lock.view.ChargeLayout;
import com.ixraren.lock.R;
import com.ixraren.lock.ad.AdLayout;
import com.ixraren.lock.lock.LockSettings;
import com.ixraren.lock.util.AdStateManager;

/**
 * The lock screen while charging: the clock, the battery level with its bubbles, one ad card,
 * and a slide to the right that unlocks. It closes when the charger is pulled, or when the user
 * opened the ad.
 */
public class LockScreenActivity extends Activity implements ChargeLayout.OnChargeLayoutListener {

    private TextView batteryText;

    private final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                finish();
            } else {
                showBattery();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lock_screen);
        ((ChargeLayout) findViewById(R.id.lock_charge_layout)).setOnChargeLayoutListener(this);
        batteryText = (TextView) findViewById(R.id.lock_battery);
        AdLayout adLayout = (AdLayout) findViewById(R.id.lock_ad);
        adLayout.setParentView((FrameLayout) findViewById(R.id.lock_ad_parent));
        adLayout.loadAd();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerReceiver, filter);
        showBattery();
    }

    private void showBattery() {
        batteryText.setText(getString(R.string.lock_battery, LockSettings.getInstance(this).getBatteryLevel()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AdStateManager.getInstance().isAdClicked()) {
            AdStateManager.getInstance().setAdClicked(false);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(powerReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The lock screen leaves only by sliding.
    }

    @Override
    public void onChargeUnlock() {
        finish();
    }
}
