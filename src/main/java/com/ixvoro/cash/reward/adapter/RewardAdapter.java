/*
 * Shows a list of reward beans in an AdapterView, one RewardCard per row. The list is held by the
 * reference passed in, so changes to it show on the next layout pass. Rows are recycled through a
 * holder kept in the view tag, so each card is built once and after that only rebound.
 */
package com.ixvoro.cash.reward.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.reward.view.RewardCard;

import java.util.List;

public class RewardAdapter extends BaseAdapter {
    private Context context;
    private List<RewardBean> rewards;

    public RewardAdapter(Context context, List<RewardBean> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public Object getItem(int i) {
        return getReward(i);
    }

    /**
     * Bounds-checked lookup that returns null for a null list or for an index outside 0..size-1.
     * For example, index 3 in a three-item list gives null.
     */
    public RewardBean getReward(int i) {
        if (rewards != null && i >= 0 && i < rewards.size()) {
            return rewards.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (rewards == null || (i < 0 || i > rewards.size())) {
            return view;
        }
        return createOrReuseView(i, view, viewGroup);
    }

    private View createOrReuseView(int position, View convertView, ViewGroup parent) {
        View bindView;
        ViewHolder holder;
        // A recycled view is reused only when its tag is a ViewHolder; a view with no tag or some
        // other tag gets a fresh card instead.
        if (null == convertView || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
            RewardCard card = new RewardCard(context);
            holder = new ViewHolder();
            holder.card = card;
            // Keeping the holder on the card lets the reuse branch get the card back without a
            // lookup.
            card.setTag(holder);

            bindView = card;
        } else {
            bindView = convertView;
            holder = (ViewHolder) bindView.getTag();
        }
        // Rebinding runs on both paths, so a reused card shows the item at this position and not
        // its previous one.
        holder.card.bindReward(rewards.get(position));
        return bindView;
    }

    class ViewHolder {
        public RewardCard card;
    }
}
