/*
 * Backs the grid of white numbers, with WhiteBallClickListener changing the shared selectedNums on
 * taps. setData replaces the items with a copy of the given list, rebuilds the selection from the
 * items flagged isSelect and redraws everything. Each bind shows a two-digit label, installs a
 * click listener for that number and holder, checks the view when the number is selected, and
 * passes the resulting state to the SelectListener.
 */
package com.ixvoro.cash.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TicketNoBean;
import com.ixvoro.cash.ticket.widget.TicketWhiteNumTextView;
import com.ixvoro.cash.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TicketWhiteAdapter extends RecyclerView.Adapter<TicketWhiteAdapter.WhiteViewHolder> {

    private List<TicketNoBean> items = new ArrayList<>();

    Context context;

    /**
     * Optional; every call site checks it for null before notifying.
     */
    SelectListener listener;

    /**
     * Holds the chosen numbers as boxed values; WhiteBallClickListener caps it at five.
     */
    List<Integer> selectedNums = new ArrayList<>();

    public TicketWhiteAdapter(Context context) {
        this.context = context;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelectChanged(boolean isSelect, Integer num);
    }

    public void setData(List<TicketNoBean> list) {
        this.items.clear();
        this.items.addAll(list);
        this.selectedNums.clear();
        for (TicketNoBean item : list) {
            if (item.isSelect()) {
                // Input with two items flagged selected, say 4 and 9, starts the selection as [4,
                // 9].
                this.selectedNums.add(new Integer(item.getNum()));
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public TicketWhiteAdapter.WhiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        WhiteViewHolder holder = new WhiteViewHolder(LayoutInflater.from(context).inflate(R.layout.ticket_white_adapter_item, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(WhiteViewHolder holder, final int position) {
        if (this.items.size() == 0) {
            return;
        }
        final int num = this.items.get(position).getNum();
        String text;
        // Pads one-digit numbers, so 3 becomes "03"; numbers from 10 up print as they are.
        if (num < 10) {
            text = "0" + num;
        } else {
            text = num + "";
        }
        holder.numberView.setText(text);
        holder.numberView.setLayoutParams(DensityUtil.dip2px(context, 38), DensityUtil.dip2px(context, 38));
        // A new listener per bind keeps a recycled holder's clicks tied to the number now shown in
        // it.
        holder.numberView.setOnClickListener(new WhiteBallClickListener(this, num, holder));
        // The listener is called here during binding too, not only on taps.
        if (selectedNums.contains(Integer.valueOf(num))) {
            holder.numberView.setChecked(true);
            if (listener != null) {
                listener.onSelectChanged(true, new Integer(num));
            }
        } else {
            holder.numberView.setChecked(false);
            if (listener != null) {
                listener.onSelectChanged(false, new Integer(num));
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class WhiteViewHolder extends RecyclerView.ViewHolder {

        public TicketWhiteNumTextView numberView;

        public WhiteViewHolder(View itemView) {
            super(itemView);
            this.numberView = itemView.findViewById(R.id.tv_white);

        }
    }
}
