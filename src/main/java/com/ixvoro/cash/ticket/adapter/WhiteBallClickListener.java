/*
 * Toggles one white number on click, updating the adapter's selectedNums, the ball's checked look
 * and the adapter's listener, with a cap of five selected numbers.
 */
package com.ixvoro.cash.ticket.adapter;

import android.view.View;

import com.ixvoro.cash.R;
import com.ixvoro.cash.ticket.manager.CurrentActivityHolder;
import com.ixvoro.cash.util.ToastUtils;
import com.ixvoro.cash.util.ViewAnimUtil;

class WhiteBallClickListener implements View.OnClickListener {



    /**
     * Instantiates a new On click listener.
     */
    WhiteBallClickListener(TicketWhiteAdapter adapter, int num, TicketWhiteAdapter.WhiteViewHolder holder) {
        this.adapter = adapter;
        this.num = num;
        this.holder = holder;
    }

    public final TicketWhiteAdapter adapter;
    TicketWhiteAdapter.WhiteViewHolder holder;
    private  int num;

    @Override
    public void onClick(View v) {
        // A manual tap switches automatic selection off first.
        CurrentActivityHolder.getInstance().setAutoSelect(false);
        if (adapter.selectedNums.contains(new Integer(num))) {
            // new Integer makes this remove(Object), deleting the number itself and not the
            // element at that index.
            adapter.selectedNums.remove(new Integer(num));
            holder.numberView.setChecked(false);
            if (adapter.listener != null) {
                adapter.listener.onSelectChanged(false, new Integer(num));
            }
        } else {
            // at most five white balls can be selected
            if (adapter.selectedNums.size() < 5) {
                holder.numberView.setChecked(true);
                ViewAnimUtil.startSelectAnim(holder.numberView);
                adapter.selectedNums.add(new Integer(num));
                if (adapter.listener != null) {
                    adapter.listener.onSelectChanged(true, new Integer(num));
                }
            }else {
                ToastUtils.showToast(adapter.context,adapter.context.getString(R.string.white_balls_more));
            }
        }
    }
}
