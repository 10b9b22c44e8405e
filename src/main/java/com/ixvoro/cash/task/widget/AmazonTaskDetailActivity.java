/*
 * Shows one task passed in as a serialized AmazonTaskBean under the "amazonTask" extra: its
 * banner, reward amount, name and instructions. Tapping go_to_task forwards the same bean to
 * AmazonTaskProductDetailActivity with isHistory false, or shows a no-network toast when offline.
 * A receiver for the "update_task_product" action is registered in onCreate and unregistered in
 * onDestroy; the product page sends that action from its showErrorCode.
 */
package com.ixvoro.cash.task.widget;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.AmazonTaskBean;
import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.util.LogUtil2;

public class AmazonTaskDetailActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backButton;
    private ImageView banner;
    private TextView obtainAmount;
    private TextView taskName;
    private TextView taskInstruction;
    private TextView goToTask;
    private AmazonTaskBean task;
    private BroadcastReceiver updateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_task_detail);
        // Must run before the views are filled, since it sets task; an intent without the extra
        // makes the getTask_name call below throw.
        loadData();

        backButton = (ImageView) findViewById(R.id.iv_back);
        banner = (ImageView) findViewById(R.id.banner);
        obtainAmount = (TextView) findViewById(R.id.obtain_amount);
        taskName = (TextView) findViewById(R.id.name);
        taskName.setText(task.getTask_name());
        taskInstruction = (TextView) findViewById(R.id.task_instruction);
        goToTask = (TextView) findViewById(R.id.go_to_task);

        backButton.setOnClickListener(this);
        goToTask.setOnClickListener(this);

        ImageLoader.load(this, banner, task.getProduct_banner());
        obtainAmount.setText("+" + task.getTask_amount());
        String text = task.getBusiness_instruction();
        // Each '#' becomes a line break, so "Step1#Step2" shows as two lines; a null instruction
        // text would throw here.
        String str = text.replace("#", "\n");
        taskInstruction.setText(str);
    }

    private void loadData(){
        // Registered before task is read; onDestroy unregisters it, so each onCreate is paired
        // with one unregister.
        registerUpdateReceiver();
        task = (AmazonTaskBean) getIntent().getSerializableExtra("amazonTask");
    }

    private void registerUpdateReceiver() {
        updateReceiver = new TaskDetailFinishReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_task_product");
        registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.go_to_task:
                // The event is reported on every tap, even when the device is offline.
                GiftBoxReporter.reportEvent1803(this);
                if (AppUtil.isNetworkAvailable(this)) {
                    Intent intent = new Intent(this, AmazonTaskProductDetailActivity.class);
                    intent.putExtra("amazonTask", task);
                    intent.putExtra("isHistory", false);
                    startActivity(intent);
                } else {
                    LogUtil2.showToast(this, JsonStatusType.NO_NETWORK);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }
}
