package com.ixvoro.cash.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ixvoro.cash.ticket.widget.TicketRedNumTextView;
import com.ixvoro.cash.ticket.widget.TicketWhiteNumTextView;
import com.ixvoro.cash.util.DensityUtil;

import java.util.Collections;
import java.util.List;

/**
 * One ticket in a row: five white balls, then the red one, each number written with two digits.
 * White balls are addressed by their slot 0..4; other slots are ignored. Text sizes are given in
 * pixels.
 */
public class TicketNumberLayout extends LinearLayout {

    private static final int WHITE_COUNT = 5;

    private final TicketWhiteNumTextView[] whiteBalls = new TicketWhiteNumTextView[WHITE_COUNT];
    private TicketRedNumTextView redBall;

    public TicketNumberLayout(Context context) {
        super(context);
        initView();
    }

    public TicketNumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = DensityUtil.dip2px(getContext(), 30);
        for (int i = 0; i < WHITE_COUNT; i++) {
            whiteBalls[i] = new TicketWhiteNumTextView(getContext());
            whiteBalls[i].setNormal();
            addView(whiteBalls[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        redBall = new TicketRedNumTextView(getContext());
        redBall.setChecked(true);
        addView(redBall, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setLayoutMeasure(size, size);
    }

    private static String format(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    private static boolean isWhiteSlot(int i) {
        return i >= 0 && i < WHITE_COUNT;
    }

    /**
     * Sorts the numbers ascending and writes them into the white balls; balls beyond the list are
     * left empty.
     */
    public void setWhiteData(List<Integer> numbers) {
        Collections.sort(numbers, new IntegerComparator(this));
        for (int i = 0; i < WHITE_COUNT; i++) {
            if (i < numbers.size()) {
                whiteBalls[i].setText(format(numbers.get(i)));
            } else {
                whiteBalls[i].clearText();
            }
        }
    }

    public void setRedData(int number) {
        redBall.setText(format(number));
    }

    /**
     * Gives every ball the width and height, in pixels.
     */
    public void setLayoutMeasure(int width, int height) {
        for (TicketWhiteNumTextView ball : whiteBalls) {
            ball.setLayoutParams(width, height);
        }
        redBall.setLayoutParams(width, height);
    }

    public void setWhiteBallTextSize(int i, int px) {
        if (isWhiteSlot(i)) {
            whiteBalls[i].setTextSize(toSp(px));
        }
    }

    public void setWhiteBallLeftMargin(int i, int px) {
        if (isWhiteSlot(i)) {
            setLeftMargin(whiteBalls[i], px);
        }
    }

    /**
     * A highlighted (winning) ball is drawn filled, any other outlined.
     */
    public void setWhiteBallHighlighted(int i, boolean highlighted) {
        if (isWhiteSlot(i)) {
            whiteBalls[i].setChecked(highlighted);
        }
    }

    public void setWhiteBallWin(int i, boolean win) {
        setWhiteBallHighlighted(i, win);
    }

    public void setRedBallLeftMargin(int px) {
        setLeftMargin(redBall, px);
    }

    public void setRedBallTextSize(int px) {
        redBall.setTextSize(toSp(px));
    }

    public void setRedBallHighlighted(boolean highlighted) {
        redBall.setChecked(highlighted);
    }

    public void setRedBallWin(boolean win) {
        setRedBallHighlighted(win);
    }

    public void showWhiteBallsOnly() {
        for (TicketWhiteNumTextView ball : whiteBalls) {
            ball.setVisibility(VISIBLE);
        }
        redBall.setVisibility(GONE);
    }

    public void showRedBallOnly() {
        for (TicketWhiteNumTextView ball : whiteBalls) {
            ball.setVisibility(GONE);
        }
        redBall.setVisibility(VISIBLE);
    }

    private int toSp(int px) {
        return Math.round(px / getResources().getDisplayMetrics().scaledDensity);
    }

    private static void setLeftMargin(LinearLayout ball, int px) {
        LayoutParams params = (LayoutParams) ball.getLayoutParams();
        params.leftMargin = px;
        ball.setLayoutParams(params);
    }
}
