/*
 * Binds offer history entries to RecyclerView rows with the task icon and name, a formatted date,
 * a signed amount and a divider. setOffers keeps the given list and refreshes every row. clear
 * empties that list and drops it, so the adapter then reports zero rows. Binding reads the task
 * from each offer, and a row whose offer or task is null keeps whatever it showed before.
 */
package com.ixvoro.cash.history.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.HistoryOfferBean;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.util.DateUtils;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.util.TextHelper;

import java.util.List;

public class HistoryOffersAdapter extends RecyclerView.Adapter<HistoryOffersAdapter.OfferViewHolder> {

    private Activity activity;

    /**
     * 广告列表数据
     */
    private List<HistoryOfferBean> offers;

    public HistoryOffersAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the RecyclerView adds the row itself
        // and the parent's layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_history_offers, viewGroup, false);
        return new OfferViewHolder(view);
    }


    /**
     * 设置历史广告数据
     *
     * @param offers
     */
    public void setOffers(List<HistoryOfferBean> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }

    /**
     * The emptied list is the caller's own object, and no refresh is sent here.
     */
    public void clear() {
        if (offers != null) {
            offers.clear();
            offers = null;
        }
    }

    /**
     * 数据与视图holder绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        HistoryOfferBean offer = offers.get(position);
        if (offer != null) {
            TaskBaseBean task = offer.getTask();
            if (task != null) {
                ImageLoader.load(activity, holder.icon, task.getTask_icon());
                holder.title.setText(task.getTask_name());
                // A blank date hides the time view. Otherwise the view is shown again, since a
                // reused holder may have been hidden by an earlier blank row.
                if (TextHelper.isBlank(offer.getDate())) {
                    holder.timeView.setVisibility(View.GONE);
                } else {
                    holder.timeView.setText(DateUtils.formatDateString(offer.getDate()));
                    holder.timeView.setVisibility(View.VISIBLE);
                }
                // Only positive amounts get an explicit plus: 5 shows "+5", 0 shows "0" and -3
                // shows "-3" from the number's own sign.
                if (offer.getAmount() > 0) {
                    holder.priceView.setText("+" + offer.getAmount());
                } else {
                    holder.priceView.setText("" + offer.getAmount());
                }
                // Only rows after the first turn the divider on; row 0 hides it, so a reused row
                // does not keep it.
                if (position != 0) {
                    holder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    holder.dividerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    /**
     * 管理view的holder
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        private TextView timeView;
        private TextView priceView;
        private View dividerView;

        public OfferViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            priceView = (TextView) itemView.findViewById(R.id.price);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }
}
