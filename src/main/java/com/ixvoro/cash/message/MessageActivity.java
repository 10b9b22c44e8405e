/*
 * Shows the user's stored messages in a list, lets them open one in a web view or mark all as
 * read, and fetches new ones from the server when nothing is stored. The list is kept in
 * preferences as JSON under "messages". onCreate reads it, and setupViews shows either the list or
 * the empty view. The network listener registered in loadMessages starts a MessageRepository load
 * when the network is on and the list is empty. Results come back through onSuccess or onError,
 * which switch between the loading, list, empty and refresh views. Each change to read state is
 * written back to preferences and announced with the "update_dot_message" broadcast.
 */
package com.ixvoro.cash.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.MessageBean;
import com.ixvoro.cash.message.adapter.MessageAdapter;
import com.ixvoro.cash.message.repository.MessageRepository;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.webview.WebviewActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MessageRepository.LoadCallback, NetStateListener {

    private ListView listView;

    private MessageAdapter adapter;

    private DotsTextView loadingView;

    private TextView emptyView;

    private RelativeLayout refreshLayout;

    private List<MessageBean> messages;

    private RelativeLayout toolbarLayout;

    private Toolbar toolbar;

    private TextView titleView;

    private TextView removeAllView;

    /**
     * Set by an item tap or by "remove all", and read by BackClickListener, which reports leaving
     * only while this is still false; it is package-private so that listener can read it.
     */
    boolean clicked;

    /**
     * Scratch flag for a single "remove all" pass; it is reset right after the toast, so the next
     * pass starts from false.
     */
    private boolean hasUnread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);

        findViews();

        // Must run before setupViews, which calls messages.size() and relies on this step having
        // left a non-null list.
        loadMessages();

        setupViews();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Pairs with the addListener call in loadMessages, so the observer no longer holds this
        // activity as a listener once it is destroyed.
        NetStateObserver.getInstance(this).removeListener(this);
    }

    private void findViews() {

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);

        toolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);

        titleView = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);

        listView = (ListView) findViewById(R.id.list);

        loadingView = (DotsTextView) findViewById(R.id.loading);

        emptyView = (TextView) findViewById(R.id.no_data);

        refreshLayout = (RelativeLayout) findViewById(R.id.refresh_layout);

        removeAllView = (TextView) findViewById(R.id.remove_all);

    }

    private void loadMessages() {

        // Registering here leaves the decision to fetch to onNetStateChanged; this method itself
        // only reads the cached list.
        NetStateObserver.getInstance(this).addListener(this);

        String messageJson = PrefsHelper.getString(MessageActivity.this, "messages");

        if (!TextUtils.isEmpty(messageJson)) {

            messages = JsonUtil.fromJson(messageJson, new MessageListType(this).getType());
        }

        // Covers both an empty preference and JSON that parses to null, so the rest of the class
        // can assume a non-null list.
        if (messages == null) {

            messages = new ArrayList<>();
        }
    }

    private void setupViews() {

        setSupportActionBar(toolbar);

        ActionBar supActionBar = getSupportActionBar();

        if (supActionBar != null) {

            supActionBar.setDisplayHomeAsUpEnabled(true);

            supActionBar.setDisplayShowTitleEnabled(false);
        }

        titleView.setText(getString(R.string.message_title));

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));

        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        adapter = new MessageAdapter(this);

        listView.setAdapter(adapter);

        // The adapter starts with its own empty list, so the empty case needs no setMessages call.
        if (messages.size() == 0) {

            showEmpty();
        } else {

            adapter.setMessages(messages);

            showList();
        }

        listView.setOnItemClickListener(this);

        refreshLayout.setOnClickListener(this);

        removeAllView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        clicked = true;

        // The position indexes messages directly because the adapter was given this same list
        // object, and its item id equals the position.
        messages.get(position).setRead(true);

        adapter.notifyDataSetChanged();

        // The whole list is saved after one flag changes, so the item still shows as read when the
        // screen is reopened.
        PrefsHelper.putString(MessageActivity.this, "messages", JsonUtil.toJson(messages));

        sendBroadcast(new Intent("update_dot_message"));

        Intent intent = new Intent(MessageActivity.this, WebviewActivity.class);

        // The message's content field is passed to the web view as the page URL.
        intent.putExtra("url", messages.get(position).getContent());

        intent.putExtra("title", getString(R.string.message_detail_title));

        startActivity(intent);

        GiftBoxReporter.reportEventWithCode(this, "3006");
    }

    // Network state callback: reload from the server only when connected and nothing is cached.
    @Override
    public void onNetStateChanged(boolean on) {

        // Both branches prefer the cached list when it has entries. Only an empty cache leads to a
        // server load when online, or to the refresh view when offline.
        if (on) {

            if (messages != null && messages.size() > 0) {

                adapter.setMessages(messages);

                showList();
            } else {

                showLoading();

                MessageRepository.getInstance(MessageActivity.this).load(this);
            }
        } else {

            if (messages != null && messages.size() > 0) {

                adapter.setMessages(messages);

                showList();
            } else {

                showError();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The refresh view is made visible by showError, so tapping it retries the same
            // repository load.
            case R.id.refresh_layout: {

                showLoading();

                MessageRepository.getInstance(MessageActivity.this).load(this);
                break;
            }

            case R.id.remove_all: {

                clicked = true;

                // Example: with 3 messages of which 1 is unread, hasUnread becomes true and all 3
                // end up read; if all were already read, it stays false.
                for (MessageBean messageBean : messages) {

                    if (!messageBean.isRead()) {

                        hasUnread = true;
                    }

                    messageBean.setRead(true);
                }

                adapter.notifyDataSetChanged();

                PrefsHelper.putString(MessageActivity.this, "messages", JsonUtil.toJson(messages));

                sendBroadcast(new Intent("update_dot_message"));

                GiftBoxReporter.reportEventWithCode(this, "3007");

                // The toast text is chosen from hasUnread as computed by this pass only.
                String toastMsg = hasUnread ? getString(R.string.no_unread_notice) : getString(R.string.have_unread_notice);

                hasUnread = false;

                LogUtil2.showToast(this, toastMsg);

                break;
            }
        }
    }

    /**
     * Hides the list, empty and refresh views and starts the dots animation; removeAllView keeps
     * whatever visibility it had.
     */
    private void showLoading() {

        emptyView.setVisibility(View.GONE);

        refreshLayout.setVisibility(View.GONE);

        listView.setVisibility(View.GONE);

        loadingView.setVisibility(View.VISIBLE);

        loadingView.start();
    }

    private void hideLoading() {

        loadingView.stop();

        loadingView.setVisibility(View.GONE);
    }

    /**
     * The parameter holds only the server result, and it shadows the field; this.messages is the
     * list the screen shows and saves.
     */
    @Override
    public void onSuccess(List<MessageBean> messages) {

        hideLoading();

        // If preferences hold JSON, the field is replaced by the stored list. Otherwise the
        // current in-memory list is kept, and it is replaced by a new empty list only if it is
        // null.
        String messageJson = PrefsHelper.getString(MessageActivity.this, "messages");

        if (!TextUtils.isEmpty(messageJson)) {

            this.messages = JsonUtil.fromJson(messageJson, new ReloadMessageListType(this).getType());
        }

        if (this.messages == null) {

            this.messages = new ArrayList<>();
        }

        // Server messages are appended after the stored ones; for example, 2 stored plus 3 fetched
        // means 5 are saved and shown.
        this.messages.addAll(messages);

        PrefsHelper.putString(MessageActivity.this, "messages", JsonUtil.toJson(this.messages));

        if (this.messages.size() > 0) {

            adapter.setMessages(this.messages);

            showList();
        } else {

            showEmpty();
        }

        // Sent even when the result is empty, so listeners can refresh their unread dot after any
        // successful load.
        sendBroadcast(new Intent("update_dot_message"));
    }

    /**
     * After a failed load the refresh view is the only way to retry, and the server or transport
     * text is shown as a toast.
     */
    @Override
    public void onError(String msg) {

        hideLoading();

        showError();

        LogUtil2.showToast(this, msg);
    }

    /**
     * showList, showEmpty and showError each leave exactly one of the list, empty and refresh
     * views visible. None of them touches the loading view, which is hidden by hideLoading.
     */
    private void showList() {

        removeAllView.setVisibility(View.VISIBLE);

        emptyView.setVisibility(View.GONE);

        refreshLayout.setVisibility(View.GONE);

        listView.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {

        removeAllView.setVisibility(View.GONE);

        listView.setVisibility(View.GONE);

        refreshLayout.setVisibility(View.GONE);

        emptyView.setVisibility(View.VISIBLE);
    }

    private void showError() {

        removeAllView.setVisibility(View.GONE);

        listView.setVisibility(View.GONE);

        emptyView.setVisibility(View.GONE);

        refreshLayout.setVisibility(View.VISIBLE);
    }
}
