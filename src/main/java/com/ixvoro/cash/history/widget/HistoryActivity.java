/*
 * Hosts the rewards and offers history pages in a ViewPager kept in step with a two-button
 * RadioGroup. onCreate inflates the layout, then runs findViews, initData and setupViews in that
 * order. setupViews needs both earlier steps: it wires the views found by the first and hands the
 * adapter the fragment list built by the second. Checking a button moves the pager, and selecting
 * a page checks the matching button. A broadcast receiver registered for two actions in initData
 * is unregistered in onDestroy before the view references are released.
 */
package com.ixvoro.cash.history.widget;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.history.adapter.HistoryPagerAdapter;
import com.ixvoro.cash.statistics.GiftBoxReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史激励
 *
 */
public class HistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private int currentPage;
    private List<Fragment> fragments;
    private HistoryPagerAdapter pagerAdapter;
    private RadioGroup tabGroup;
    private RadioButton rewardsRadio;
    private RadioButton offersRadio;
    private String currentTabName;
    private Toolbar toolbar;
    private RelativeLayout toolbarLayout;
    private TextView toolbarTitle;
    private BroadcastReceiver receiver;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        findViews();
        initData();
        setupViews();
    }

    /**
     * 初始化对象,默认页面展示奖励页面
     */
    private void initData() {
        fragments = new ArrayList<>();
        // Add order fixes the page indexes: rewards is page 0 and offers is page 1, the indexes
        // used by onCheckedChanged and onPageSelected.
        fragments.add(RewardsFragment.newInstance());
        fragments.add(OffersFragment.newInstance());
        currentPage = -1;
        initStub();
        registerReceivers();
    }


    /**
     * 消息接收器
     */
    private void registerReceivers() {
        // One receiver is registered twice, once per action. The single unregisterReceiver call in
        // onDestroy removes both registrations.
        receiver = new HistoryReceiver(this);
        IntentFilter offers = new IntentFilter("go_to_history_offer");
        registerReceiver(receiver, offers);
        IntentFilter rewards = new IntentFilter("go_to_history_reward");
        registerReceiver(receiver, rewards);
    }

    /**
     * 初始化view
     */
    private void findViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);
        pager = (ViewPager) findViewById(R.id.history_pager);
        tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
        offersRadio = (RadioButton) findViewById(R.id.rb_offers);
        rewardsRadio = (RadioButton) findViewById(R.id.rb_rewards);
    }

    /**
     * 初始化视图,viewPager设置,tab切换
     */
    private void setupViews() {
        // The action bar's own title is turned off so only the text in toolbarTitle shows.
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setText(getString(R.string.history));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        pager.addOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), fragments, this);
        pager.setAdapter(pagerAdapter);
        // A limit of 3 is above the two pages, so neither page's view is torn down when the other
        // page is shown.
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initStub() {
    }

    /**
     * 根据点击切换时，打点上报
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The loop breaks on its first pass, so the checked id is handled once however many
        // buttons the group holds.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            if (R.id.rb_rewards == checkedId) {
                pager.setCurrentItem(0);
            } else if (R.id.rb_offers == checkedId) {
                pager.setCurrentItem(1);
                // Reported on every check of the offers button, including when a swipe to page 1
                // checks it through onPageSelected.
                GiftBoxReporter.reportEventWithCode(this, "3001");
            }
            break;
        }
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        releaseViews();
    }

    private void releaseViews() {
        if (tabGroup != null) {
            tabGroup = null;
        }
        if (pager != null) {
            pager.removeAllViews();
            pager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (rewardsRadio != null) {
            rewardsRadio = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            currentTabName = OffersFragment.class.getSimpleName();
            // Checking an id that is already checked does not call onCheckedChanged again, and
            // moving the pager to the page it already shows selects nothing new. So the two
            // listeners do not loop.
            tabGroup.check(R.id.rb_rewards);
        } else if (position == 1) {
            currentTabName = RewardsFragment.class.getSimpleName();
            tabGroup.check(R.id.rb_offers);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
