/*
 * Lists tickets as RecyclerView rows that show the round and the numbers in a TicketNumberLayout,
 * with type 1 numbers set as the red ball and the rest collected as white balls. Unlike the bet
 * history rows, every ball is drawn highlighted and no click handling is attached. setTickets
 * swaps in a new list and redraws all rows.
 */
package com.ixvoro.cash.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TicketBean;
import com.ixvoro.cash.bean.TicketNumberBean;
import com.ixvoro.cash.ticket.TicketNumberLayout;
import com.ixvoro.cash.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryAdapter.WithdrawViewHolder> {

    private List<TicketBean> tickets;

    private Context context;

    private LayoutInflater inflater;

    public WithdrawHistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Starts empty so the list shows no rows before setTickets.
        tickets = new ArrayList<>();
    }

    @Override
    public WithdrawHistoryAdapter.WithdrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WithdrawHistoryAdapter.WithdrawViewHolder holder = new WithdrawHistoryAdapter.WithdrawViewHolder(inflater.inflate(R.layout.item_withdraw_history, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(WithdrawViewHolder holder, int position) {
        // Returns early on an empty list; otherwise the position falls within the list.
        if (this.tickets.size() < 1)
            return;
        TicketBean ticket = this.tickets.get(position);
        holder.roundText.setText(ticket.getRound());

        holder.ticketLayout.setLayoutMeasure(DensityUtil.dip2px(context, 27), DensityUtil.dip2px(context, 27));

        List<Integer> whiteData = new ArrayList<>();
        // i indexes the whole numbers list, red included, and is passed as-is to the
        // per-white-ball setters.
        for (int i = 0; i < ticket.getNumbers().size(); i++) {
            TicketNumberBean numberBean = ticket.getNumbers().get(i);
            if (numberBean.getType() == 1) {
                holder.ticketLayout.setRedData(numberBean.getNumber());
                holder.ticketLayout.setRedBallLeftMargin(DensityUtil.dip2px(context, 23));
                holder.ticketLayout.setRedBallTextSize(DensityUtil.sp2px(context, 13));
                holder.ticketLayout.setRedBallHighlighted(true);

            } else {
                holder.ticketLayout.setWhiteBallTextSize(i, DensityUtil.sp2px(context, 13));
                whiteData.add(numberBean.getNumber());
                // Only the entry at index 0 is left without a gap; later white entries get 5 dp on
                // their left.
                if (i != 0) {
                    holder.ticketLayout.setWhiteBallLeftMargin(i, DensityUtil.dip2px(context, 5));
                }
                holder.ticketLayout.setWhiteBallHighlighted(i, true);
            }
        }
        // The white numbers are applied after their per-ball size, margin and highlight are set in
        // the loop.
        holder.ticketLayout.setWhiteData(whiteData);

    }

    class WithdrawViewHolder extends RecyclerView.ViewHolder {
        private TextView roundText;
        private TicketNumberLayout ticketLayout;

        public WithdrawViewHolder(View view) {
            super(view);
            this.roundText = view.findViewById(R.id.round);
            this.ticketLayout = view.findViewById(R.id.ticket_number);
        }
    }


    /**
     * Keeps the given list object and notifies, so all rows rebind at once.
     */
    public void setTickets(List<TicketBean> tickets) {
        this.tickets = tickets;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }

}
