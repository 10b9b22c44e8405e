/*
 * Supplies RecyclerView rows for a list of WallTaskBean offers. Each row shows the app name,
 * description, icon and an amount. Callers push data through refreshItems, which either replaces
 * or appends to the internal list and then redraws every row.
 */
package com.ixvoro.cash.reward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.wall.bean.WallTaskBean;

import java.util.ArrayList;
import java.util.List;

public class InvalidOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<WallTaskBean> mItems;

    public InvalidOfferAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
    }

    /**
     * With isClear true the list is replaced by newItems; with false newItems are added after the
     * existing entries. newItems must not be null, because addAll is called on it.
     */
    public void refreshItems(List<WallTaskBean> newItems, boolean isClear) {
        if (isClear) {
            mItems.clear();
        }
        mItems.addAll(newItems);
        // Redraws all rows, since the change is not tracked per item.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = new OfferViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wall_item_task_normal, null, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Returns early when the list is empty, so it leaves the recycled row untouched.
        if (mItems.size() == 0) {
            return;
        }
        final OfferViewHolder holder = (OfferViewHolder) viewHolder;
        WallTaskBean item = mItems.get(position);
        holder.mTitle.setText(item.getApp().getName());
        holder.mDesc.setText(item.getApp().getDescription());
        ImageLoader.load(mContext, holder.mIcon, item.getApp().getIcon(), R.drawable.ic_default, R.drawable.ic_default);
        // offer_amount and quantity are joined with + before the result is converted to text for
        // the amount field.
        holder.mAmount.setText((item.getOffer_amount() + item.getQuantity()) + "");
        holder.mContainer.setBackgroundResource(R.drawable.bg_white_corner);
        // The divider is made visible on every bind because a recycled holder may still have it
        // hidden from position 0.
        holder.mDivider.setVisibility(View.VISIBLE);

        if (position == 0) {
            holder.mDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Caches the row's child views once per inflated row so binding does not repeat findViewById.
     */
    class OfferViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mContainer;
        private ImageView mIcon;
        private TextView mTitle;
        private TextView mDesc;
        private TextView mAmount;
        private View mDivider;

        public OfferViewHolder(View itemView) {
            super(itemView);

            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mDesc = (TextView) itemView.findViewById(R.id.desc);
            mAmount = (TextView) itemView.findViewById(R.id.amount);
            mContainer = (RelativeLayout) itemView.findViewById(R.id.container);
            mDivider = itemView.findViewById(R.id.divider);
        }
    }
}
