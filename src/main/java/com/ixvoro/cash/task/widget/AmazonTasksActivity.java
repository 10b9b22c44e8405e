/*
 * Lists tasks fetched by AmazonTaskPresenter and opens AmazonTaskDetailActivity for the tapped
 * one. As the AmazonTaskView handed to the presenter, it receives showLoading, showTaskList,
 * hideLoading and showMessage calls. The tasks list is shared with AmazonTaskAdapter, so each new
 * result is copied into it in place and the adapter is told to redraw. A receiver for
 * "update_task_product" is kept registered from onCreate to onDestroy, and the history button
 * sends "go_to_history_offer" and closes the screen.
 */
package com.ixvoro.cash.task.widget;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.AmazonTaskBean;
import com.ixvoro.cash.bean.AmazonUserBean;
import com.ixvoro.cash.common.widget.PullListView;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.AmazonTaskAdapter;
import com.ixvoro.cash.task.presenter.AmazonTaskCallback;
import com.ixvoro.cash.task.presenter.AmazonTaskPresenter;
import com.ixvoro.cash.task.view.AmazonTaskView;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.ScrollSpeedListener;

import java.util.ArrayList;
import java.util.List;

public class AmazonTasksActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AmazonTaskView{
    private PullListView listView;
    private ImageView backButton;
    private ImageView questionButton;
    private TextView historyButton;
    private List<AmazonTaskBean> tasks;
    private AmazonTaskAdapter adapter;
    private DotsTextView loadingView;
    private BroadcastReceiver updateReceiver;
    private ImageView emptyView;
    AmazonTaskCallback presenter;
    private RelativeLayout container;
    private ImageView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_amazon_task);

        // Registered before the views exist; the receiver gets this activity, and onDestroy
        // unregisters it.
        initReceiver();

        loadingView = (DotsTextView) findViewById(R.id.loading);
        container = (RelativeLayout) findViewById(R.id.container);
        listView = (PullListView) findViewById(R.id.amazon_tasks);
        // One listener tracks scrolling for the list and is also handed to the adapter as its
        // speed provider.
        ScrollSpeedListener scrollListener = new ScrollSpeedListener();
        listView.setOnScrollListener(scrollListener);
        banner = (ImageView) findViewById(R.id.banner);

        backButton = (ImageView) findViewById(R.id.iv_back);
        questionButton = (ImageView) findViewById(R.id.iv_question);
        historyButton = (TextView) findViewById(R.id.history);

        backButton.setOnClickListener(this);
        questionButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);

        emptyView = (ImageView) findViewById(R.id.empty_view);

        // The adapter keeps this same list, so it is changed in place and never replaced.
        tasks = new ArrayList<>();
        adapter = new AmazonTaskAdapter(tasks, this);
        adapter.setSpeedProvider(scrollListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        presenter = new AmazonTaskPresenter(this);
        // The fetch starts only after the adapter and views are set up, since the callbacks write
        // to them.
        presenter.loadTaskDetail(this);
    }

    private void initReceiver() {
        updateReceiver = new TasksRefreshReceiver(this);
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
            case R.id.history:
                GiftBoxReporter.reportEvent1801(this);
                // Sent before finish; this screen does not open the history itself.
                sendBroadcast(new Intent("go_to_history_offer"));
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GiftBoxReporter.reportEvent1802(this);
        Intent intent = new Intent(this, AmazonTaskDetailActivity.class);
        // position indexes tasks directly, and the bean travels as the serializable "amazonTask"
        // extra the detail screen reads.
        intent.putExtra("amazonTask", tasks.get(position));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);

    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    public void showTaskList(int errorCode, AmazonUserBean user, List<AmazonTaskBean> taskList, String configVersion) {
        container.setVisibility(View.VISIBLE);

        // configVersion is used as the banner image source, with reward_card_default_bg given for
        // both drawable arguments.
        ImageLoader.load(this, banner, configVersion, R.drawable.reward_card_default_bg, R.drawable.reward_card_default_bg);

        // Clearing first makes a refresh replace the rows rather than append; the size check only
        // skips clearing an already empty list.
        if(tasks != null && tasks.size() > 0){
            tasks.clear();
        }

        // A null or empty result swaps the list for the empty view, e.g. zero tasks leaves
        // emptyView visible and the list gone, with tasks already cleared.
        if (taskList != null && taskList.size() > 0) {
            tasks.addAll(taskList);
            listView.requestLayout();
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUser(AmazonUserBean user) {

    }

    @Override
    public void showErrorCode(int errorCode) {

    }

    @Override
    public void hideLoading() {
        // Stops the animation only while it is showing.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {

        // An error message ends loading unconditionally and still shows the container before the
        // toast.
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

        LogUtil2.showToast(this, message);
    }

}
