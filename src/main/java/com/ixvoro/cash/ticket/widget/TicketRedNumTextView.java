/*
 * Compound view that shows one red lottery number. It inflates a layout holding a TextView and
 * forwards text, size, color and layout size to that inner view. setChecked switches the inner
 * view between two color, weight and background styles taken from resources.
 */
package com.ixvoro.cash.ticket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;

public class TicketRedNumTextView extends LinearLayout {
    private TextView numberText;
    private RelativeLayout container;

    public TicketRedNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors inflate the layout, so the inner TextView exists before any setter
        // runs.
        initView();
    }

    public TicketRedNumTextView(Context context) {
        super(context);
        initView();
    }

    private void  initView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's own layout params are not applied; the
        // MATCH_PARENT params passed to addView are used instead.
        container = (RelativeLayout)inflater.inflate(R.layout.ticket_red_num_item_layout, null);
        numberText = (TextView)container.findViewById(R.id.tv_lottery);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setText(String text)
    {
        numberText.setText(text);
    }

    /**
     * Sizes the inner TextView in pixels, not this LinearLayout.
     */
    public void setLayoutParams(int width, int height)
    {
        ViewGroup.LayoutParams params = numberText.getLayoutParams();
        params.height = height;
        params.width = width;
        numberText.setLayoutParams(params);
    }

    public void setChecked(boolean checked)
    {
        // Unchecked shows ticket_num_red text at regular weight on btn_red_empty_corner; checked
        // shows ticket_num_white text in fake bold on ticket_num_red_bg.
        if (!checked) {
            numberText.setTextColor(getContext().getResources().getColor(R.color.ticket_num_red));
            numberText.getPaint().setFakeBoldText(false);
            numberText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_red_empty_corner));
        } else {
            numberText.setTextColor(getContext().getResources().getColor(R.color.ticket_num_white));
            numberText.getPaint().setFakeBoldText(true);
            numberText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ticket_num_red_bg));
        }
    }

    public void setTextColor(int color) {
        numberText.setTextColor(color);
    }

    /**
     * TextView.setTextSize with a single argument reads the value as scaled pixels.
     */
    public void setTextSize(int size) {
        numberText.setTextSize(size);
    }
}
