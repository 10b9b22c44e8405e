/*
 * Lists ticket purchases as RecyclerView rows, each showing the round, the ticket's numbers drawn
 * in a TicketNumberLayout, a multiple marker and the prize state. Numbers of type 1 go to the
 * layout's single red ball, and all others are gathered as white balls and handed over in one list
 * after per-ball styling. Only a winning row whose prize can still be claimed gets a click
 * handler: a BetHistoryClickListener that forwards the row position to the ItemClickListener set
 * on this adapter.
 */
package com.ixvoro.cash.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TicketBean;
import com.ixvoro.cash.bean.TicketNumberBean;
import com.ixvoro.cash.bean.TicketPurchaseBean;
import com.ixvoro.cash.ticket.TicketNumberLayout;
import com.ixvoro.cash.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BetHistoryAdapter extends RecyclerView.Adapter<BetHistoryAdapter.BetHistoryViewHolder> {

    /**
     * Starts empty so getItemCount is 0 until setPurchases replaces it.
     */
    private List<TicketPurchaseBean> purchases;

    private Context context;

    private LayoutInflater inflater;


    public BetHistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        purchases = new ArrayList<>();
    }


    /**
     * Keeps the caller's list object itself and requests no refresh, so later edits to that list
     * show up the next time rows are bound.
     */
    public void setPurchases(List<TicketPurchaseBean> purchases) {
        this.purchases = purchases;
    }


    @Override
    public BetHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BetHistoryViewHolder holder = new BetHistoryViewHolder(inflater.inflate(R.layout.item_bet_history, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(BetHistoryViewHolder holder, final int position) {
        // Returns early when the list is empty; otherwise the position comes from getItemCount and
        // indexes the list.
        if (this.purchases.size() < 1)
            return;
        TicketBean ticket = this.purchases.get(position).getTicket();
        holder.roundText.setText(ticket.getRound());

        holder.ticketLayout.setLayoutMeasure(DensityUtil.dip2px(context, 27), DensityUtil.dip2px(context, 27));
        List<Integer> whiteData = new ArrayList<>();
        // Index i is the position in the full numbers list, red included, so the white-ball
        // setters receive that position rather than a count of white balls.
        for (int i = 0; i < ticket.getNumbers().size(); i++) {
            TicketNumberBean numberBean = ticket.getNumbers().get(i);
            if (numberBean.getType() == 1) {
                holder.ticketLayout.setRedData(numberBean.getNumber());
                holder.ticketLayout.setRedBallLeftMargin(DensityUtil.dip2px(context, 23));
                holder.ticketLayout.setRedBallTextSize(DensityUtil.sp2px(context, 13));
                // Holders are reused for other rows, so the highlight is cleared first and set
                // again only for a winning number; otherwise a previous row's highlight would
                // carry over.
                holder.ticketLayout.setRedBallHighlighted(false);
                if (numberBean.getIs_win_num() == 1) {
                    holder.ticketLayout.setRedBallHighlighted(true);
                }
            } else {
                holder.ticketLayout.setWhiteBallTextSize(i, DensityUtil.sp2px(context, 13));
                whiteData.add(numberBean.getNumber());
                // The entry at index 0 gets no left margin; every later white entry is spaced 5 dp
                // from its neighbour.
                if (i != 0) {
                    holder.ticketLayout.setWhiteBallLeftMargin(i, DensityUtil.dip2px(context, 5));
                }
                holder.ticketLayout.setWhiteBallHighlighted(i, false);

                if (numberBean.getIs_win_num() == 1) {
                    holder.ticketLayout.setWhiteBallHighlighted(i, true);
                }
            }
        }

        // INVISIBLE keeps the marker's space in the row, unlike GONE used for the tip, so rows
        // line up whether or not a multiple is shown.
        holder.multipleText.setVisibility(View.INVISIBLE);
        holder.rewardTipText.setVisibility(View.GONE);

        // A multiple of 1 stays hidden; a multiple of 3, for example, shows "X3".
        if (this.purchases.get(position).getMultiple() > 1) {
            holder.multipleText.setText("X" + this.purchases.get(position).getMultiple());
            holder.multipleText.setVisibility(View.VISIBLE);
        }

        holder.rewardTipText.setVisibility(View.GONE);
        holder.statusImage.setVisibility(View.GONE);
        // For a winner, could_obtain 1 shows the claim tip with its click handler, 0 shows the
        // expired image and 2 the claimed image; any other value, like a non-winning row, leaves
        // both hidden.
        if (this.purchases.get(position).getIs_win() == 1) {
            if (this.purchases.get(position).getCould_obtain() == 1) {
                holder.rewardTipText.setVisibility(View.VISIBLE);
                holder.rewardTipText.setOnClickListener(new BetHistoryClickListener(this, position));
            } else if (this.purchases.get(position).getCould_obtain() == 0) {
                holder.statusImage.setImageResource(R.drawable.expired);
                holder.statusImage.setVisibility(View.VISIBLE);
            } else if (this.purchases.get(position).getCould_obtain() == 2) {
                holder.statusImage.setImageResource(R.drawable.got);
                holder.statusImage.setVisibility(View.VISIBLE);
            }
        }
        // The white numbers are handed over only after the loop, once each ball's size, margin and
        // highlight are set.
        holder.ticketLayout.setWhiteData(whiteData);
    }

    @Override
    public int getItemCount() {
        return this.purchases.size();
    }


    /**
     * Package-visible so BetHistoryClickListener can read it at click time.
     */
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Looks up each row view once when the holder is created, so binding only sets values.
     */
    class BetHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView roundText;
        private TicketNumberLayout ticketLayout;
        private TextView multipleText;
        private TextView rewardTipText;
        private ImageView statusImage;

        public BetHistoryViewHolder(View view) {
            super(view);
            this.roundText = view.findViewById(R.id.round);
            this.ticketLayout = view.findViewById(R.id.ticket_number);
            this.multipleText = view.findViewById(R.id.multiple);
            this.rewardTipText = view.findViewById(R.id.tips_get_reward);
            this.statusImage = view.findViewById(R.id.status);
        }
    }
}
