/*
 * Full-screen result for a winning lottery ticket. fillTicketData reads the purchased ticket and
 * coin amount from the launch intent. It pushes each number into TicketNumberLayout, either as the
 * red ball or as a white ball, each with its win highlight, and then shows the coins won. Confirm
 * and back both go through finishWithResult, which reports event 1940 and returns RESULT_OK to the
 * caller.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TicketNumberBean;
import com.ixvoro.cash.bean.TicketPurchaseBean;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.ticket.TicketNumberLayout;
import com.ixvoro.cash.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得彩票中奖弹窗.
 * Title: CongratulationsDialogActivity4
 */
public class CongratulationsDialogActivity4 extends Activity implements View.OnClickListener {
    private TicketNumberLayout ticketNumberLayout;
    private TextView winningCoinsText;
    private TextView confirmButton;

    private TicketPurchaseBean ticketPurchase;
    private int coinAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_congratulations4);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        bindViews();
        fillTicketData();
    }

    private void bindViews() {
        winningCoinsText = (TextView) findViewById(R.id.winning_coins);
        ticketNumberLayout = (TicketNumberLayout) findViewById(R.id.ticket_number_layout);
        confirmButton = (TextView) findViewById(R.id.ticket_confirm);
        confirmButton.setOnClickListener(this);
    }

    private void fillTicketData() {
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            // Callers must supply the ticketNumber extra, because the loop below reads it
            // directly; a missing coin extra shows 0.
            ticketPurchase = (TicketPurchaseBean) dataIntent.getSerializableExtra("ticketNumber");
            coinAmount = dataIntent.getIntExtra("coin", 0);
            List<Integer> whiteNums = new ArrayList<Integer>();
            for (int i = 0; i < ticketPurchase.getTicket().getNumbers().size(); i++) {
                TicketNumberBean ticketNumberBean = ticketPurchase.getTicket().getNumbers().get(i);
                // Type 1 marks the red ball, and a later type-1 entry would overwrite the earlier
                // one. Win state is reset to false before being set from is_win_num, so only a
                // value of 1 highlights it.
                if (ticketNumberBean.getType() == 1) {
                    ticketNumberLayout.setRedData(ticketNumberBean.getNumber());
                    ticketNumberLayout.setRedBallLeftMargin(DensityUtil.dip2px(this, 23.0F));
                    ticketNumberLayout.setRedBallTextSize(DensityUtil.sp2px(this, 13.0F));
                    ticketNumberLayout.setRedBallWin(false);

                    if (ticketNumberBean.getIs_win_num() == 1)
                        ticketNumberLayout.setRedBallWin(true);
                } else {
                    // White-ball setters are indexed by i, the position in the full number list.
                    // With numbers [white, white, red, white], the last white uses index 3. Every
                    // white ball after position 0 gets a 5dp left margin.
                    ticketNumberLayout.setWhiteBallTextSize(i, DensityUtil.sp2px(this, 13.0F));
                    whiteNums.add(ticketNumberBean.getNumber());
                    if (i != 0)
                        ticketNumberLayout.setWhiteBallLeftMargin(i, DensityUtil.dip2px(this, 5.0F));
                    ticketNumberLayout.setWhiteBallWin(i, false);

                    if (ticketNumberBean.getIs_win_num() == 1)
                        ticketNumberLayout.setWhiteBallWin(i, true);
                }
            }
            ticketNumberLayout.setWhiteData(whiteNums);
            winningCoinsText.setText(getString(R.string.ticket_wining_coin, coinAmount));
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        GiftBoxReporter.reportEventWithCode(this, "1940");
        // The result is set before finish, so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.activity_alpha_out, R.anim.activity_top_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ticket_confirm:
                finishWithResult();
                break;
        }
    }
}
