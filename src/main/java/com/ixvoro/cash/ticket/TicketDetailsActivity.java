package com.ixvoro.cash.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TicketDetailsBean;
import com.ixvoro.cash.bean.TicketNoBean;
import com.ixvoro.cash.ticket.adapter.TicketRedAdapter;
import com.ixvoro.cash.ticket.adapter.TicketWhiteAdapter;
import com.ixvoro.cash.ticket.guide.GuideTicketUtils;
import com.ixvoro.cash.ticket.manager.CurrentActivityHolder;
import com.ixvoro.cash.ticket.model.TicketDetailsRequest;
import com.ixvoro.cash.ticket.widget.PurchaseDialog;
import com.ixvoro.cash.util.LogUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The ticket betting screen: pick 5 white balls and 1 red one (by hand or "auto select"), see the
 * balance, the ticket price and the time left before the draw, and buy. The first visit walks
 * through three guide popups.
 */
public class TicketDetailsActivity extends BaseActivity implements View.OnClickListener,
        TicketDetailsRequest.DetailsCallback, TicketDetailsRequest.PurchaseCallback,
        PurchaseDialog.OnPurchaseListener {

    private static final int WHITE_PICKS = 5;
    private static final int RED_PICKS = 1;
    private static final int SPAN = 8;

    ScrollView scrollView;
    Handler guideHandler;
    TextView countdownText;

    private TextView roundText;
    private TextView balanceText;
    private TextView priceText;
    private TicketWhiteAdapter whiteAdapter;
    private TicketRedAdapter redAdapter;

    private final TicketDetailsRequest request = new TicketDetailsRequest();
    private TicketDetailsBean details;
    private TicketCountDownTimer countDownTimer;
    private PurchaseDialog purchaseDialog;

    private final List<Integer> whites = new ArrayList<>();
    private final List<Integer> reds = new ArrayList<>();
    private List<Integer> boughtWhites;
    private int boughtRed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_details);
        CurrentActivityHolder.setCurrentActivity(this);
        guideHandler = new TicketDetailsHandler(this);

        RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        Toolbar toolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.ticket_title));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        countdownText = (TextView) findViewById(R.id.tv_countdown);
        roundText = (TextView) findViewById(R.id.tv_round);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        priceText = (TextView) findViewById(R.id.tv_price);

        RecyclerView whiteList = (RecyclerView) findViewById(R.id.white_balls);
        whiteList.setLayoutManager(new GridLayoutManager(this, SPAN));
        whiteList.setNestedScrollingEnabled(false);
        whiteAdapter = new TicketWhiteAdapter(this);
        whiteAdapter.setListener(new WhiteSelectListener());
        whiteList.setAdapter(whiteAdapter);

        RecyclerView redList = (RecyclerView) findViewById(R.id.red_balls);
        redList.setLayoutManager(new GridLayoutManager(this, SPAN));
        redList.setNestedScrollingEnabled(false);
        redAdapter = new TicketRedAdapter(this);
        redAdapter.setListener(new RedSelectListener());
        redList.setAdapter(redAdapter);

        findViewById(R.id.tv_auto_select).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
        findViewById(R.id.tv_ticket_history).setOnClickListener(this);

        if ("redirect_bet_history".equals(getIntent().getStringExtra("redirect"))) {
            openHistory(1);
        }
        request.requestDetails(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CurrentActivityHolder.setCurrentActivity(this);
    }

    void showFirstGuide() {
        GuideTicketUtils.showGuide1(new ScrollDoneCallback(this));
    }

    void showSecondGuide() {
        GuideTicketUtils.showGuide2(new TopScrollCallback(this));
    }

    void showThirdGuide() {
        GuideTicketUtils.showGuide3(new EmptyScrollCallback(this));
    }

    private void openHistory(int tab) {
        Intent intent = new Intent(this, TicketHistoryActivity.class);
        intent.putExtra("tab", tab);
        startActivity(intent);
    }

    /**
     * Fills the grids with 1..white_max and 1..red_max, the given numbers picked.
     */
    private void showNumbers(List<Integer> pickedWhites, List<Integer> pickedReds) {
        whiteAdapter.setData(numbers(details.getWhite_max(), pickedWhites));
        redAdapter.setData(numbers(details.getRed_max(), pickedReds));
    }

    private static List<TicketNoBean> numbers(int max, List<Integer> picked) {
        List<TicketNoBean> list = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            list.add(new TicketNoBean(i, picked.contains(i)));
        }
        return list;
    }

    private static List<Integer> randomPicks(int max, int count) {
        List<Integer> all = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            all.add(i);
        }
        Collections.shuffle(all, new Random());
        return new ArrayList<>(all.subList(0, Math.min(count, all.size())));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_auto_select:
                if (details != null) {
                    whites.clear();
                    whites.addAll(randomPicks(details.getWhite_max(), WHITE_PICKS));
                    reds.clear();
                    reds.addAll(randomPicks(details.getRed_max(), RED_PICKS));
                    CurrentActivityHolder.getInstance().setAutoSelect(true);
                    showNumbers(new ArrayList<>(whites), new ArrayList<>(reds));
                }
                break;
            case R.id.tv_buy:
                buy();
                break;
            case R.id.tv_ticket_history:
                openHistory(0);
                break;
        }
    }

    private void buy() {
        if (details == null) {
            request.requestDetails(this, this);
            return;
        }
        if (whites.size() < WHITE_PICKS) {
            LogUtil2.showToast(this, getString(R.string.ticket_pick_whites));
            return;
        }
        if (reds.size() < RED_PICKS) {
            LogUtil2.showToast(this, getString(R.string.ticket_pick_red));
            return;
        }
        purchaseDialog = new PurchaseDialog(this).setData(details, new ArrayList<>(whites), new ArrayList<>(reds)).build();
        purchaseDialog.setOnPurchaseListener(this);
        purchaseDialog.show();
    }

    @Override
    public void onPurchase(List<Integer> whiteNumbers, int red, int count) {
        boughtWhites = new ArrayList<>(whiteNumbers);
        boughtRed = red;
        request.purchase(this, whiteNumbers, red, count, this);
    }

    @Override
    public void onDetailsLoaded(TicketDetailsBean bean) {
        boolean first = details == null;
        details = bean;
        roundText.setText(bean.getRound());
        balanceText.setText(String.valueOf(bean.getBalance()));
        priceText.setText(String.valueOf(bean.getAmount()));
        if (first) {
            showNumbers(new ArrayList<>(whites), new ArrayList<>(reds));
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new TicketCountDownTimer(this, bean.getLeft_time(), 1000);
        countDownTimer.start();
        guideHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDetailsFailed(String message) {
        LogUtil2.showToast(this, message);
    }

    /**
     * Shows the numbers just bought on the result screen, clears the picks and reloads the page,
     * whose balance changed.
     */
    @Override
    public void onPurchaseSucceeded(String date) {
        if (purchaseDialog != null) {
            purchaseDialog.dismiss();
        }
        Intent intent = new Intent(this, TicketPurchaseResultActivity.class);
        intent.putIntegerArrayListExtra("whiteBalls", new ArrayList<>(boughtWhites));
        intent.putExtra("redBall", boughtRed);
        intent.putExtra("next_open_date", date);
        startActivity(intent);
        whites.clear();
        reds.clear();
        showNumbers(new ArrayList<Integer>(), new ArrayList<Integer>());
        request.requestDetails(this, this);
    }

    @Override
    public void onPurchaseFailed(String message) {
        LogUtil2.showToast(this, message);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        guideHandler.removeCallbacksAndMessages(null);
        if (purchaseDialog != null) {
            purchaseDialog.dismiss();
        }
        if (CurrentActivityHolder.getCurrentActivity() == this) {
            CurrentActivityHolder.setCurrentActivity(null);
        }
        super.onDestroy();
    }

    /**
     * Keeps the picked white numbers; binds report each ball again, so duplicates are ignored.
     */
    private class WhiteSelectListener implements TicketWhiteAdapter.SelectListener {
        @Override
        public void onSelectChanged(boolean isSelect, Integer num) {
            select(whites, isSelect, num);
        }
    }

    private class RedSelectListener implements TicketRedAdapter.SelectListener {
        @Override
        public void onSelectChanged(boolean isSelect, Integer num) {
            select(reds, isSelect, num);
        }
    }

    private static void select(List<Integer> picked, boolean isSelect, Integer num) {
        if (isSelect) {
            if (!picked.contains(num)) {
                picked.add(num);
            }
        } else {
            picked.remove(num);
        }
    }
}
