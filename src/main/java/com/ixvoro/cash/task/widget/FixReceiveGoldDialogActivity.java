package com.ixvoro.cash.task.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;
import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.bean.FixedTimeReceiveGoldBean;
import com.ixvoro.cash.task.TagResultActivity;
import com.ixvoro.cash.task.model.TaskDataLoader;
import com.ixvoro.cash.task.model.TaskModelImpl;
import com.ixvoro.cash.task.promo.AdHolder;
import com.ixvoro.cash.util.CoinManager;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;

/**
 * Dialog of a fixed-time reward (task type 23) whose countdown has run out: "coins" coins of task
 * "taskId" to claim (funid 44). While it shows, a native ad is loaded and held in AdHolder; after
 * a claim the task list reloads and TagResultActivity shows that ad.
 */
public class FixReceiveGoldDialogActivity extends AppCompatActivity implements View.OnClickListener,
        TaskModelImpl.FixedTimeGoldTaskListener, LuckAdManager.LuckAdCallback {

    private int coins;
    private int taskId;
    private TextView receiveButton;
    private TaskDataLoader model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_receive_gold);
        coins = getIntent().getIntExtra("coins", 0);
        taskId = getIntent().getIntExtra("taskId", 0);
        model = new TaskModelImpl();

        TextView coinsView = (TextView) findViewById(R.id.fix_gold_coins);
        coinsView.setText(getString(R.string.task_amount, coins));
        receiveButton = (TextView) findViewById(R.id.fix_gold_receive);
        receiveButton.setOnClickListener(this);
        findViewById(R.id.fix_gold_close).setOnClickListener(this);

        PrefsHelper.putInt(this, "tag_ad_type", 0);
        LuckAdManager.getInstance(this).loadNativeAdWithCallback(this, "YOUR_TAG_AD_PLACEMENT_ID", "tag_receive_gold_ad");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fix_gold_receive) {
            receiveButton.setEnabled(false);
            model.fixedTimeReceiveGold(this, taskId, 1, this);
        } else if (v.getId() == R.id.fix_gold_close) {
            finish();
        }
    }

    @Override
    public void onFixedTimeGold(FixedTimeReceiveGoldBean bean) {
        CoinManager.getInstance().refresh(this, bean.getBalance());
        sendBroadcast(new Intent("refresh_tasks"));
        startActivity(new Intent(this, TagResultActivity.class));
        finish();
    }

    @Override
    public void onFixedTimeError(String message) {
        receiveButton.setEnabled(true);
        LogUtil2.showToast(this, message == null || message.isEmpty() ? getString(R.string.fix_gold_failed) : message);
    }

    @Override
    public void onFacebookAdLoaded(NativeAd fbad) {
        AdHolder.getInstance().setNativeAd(fbad);
        PrefsHelper.putInt(this, "tag_ad_type", 1);
    }

    @Override
    public void onSunAdLoaded(SunNativeAd sunad) {
        AdHolder.getInstance().setSunNativeAd(sunad);
        PrefsHelper.putInt(this, "tag_ad_type", 2);
    }
}
