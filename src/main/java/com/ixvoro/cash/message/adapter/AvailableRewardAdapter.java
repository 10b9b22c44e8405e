/*
 * Adapts a list of reward beans to RecyclerView rows, each row a RewardCard built in code and
 * filled by bindReward for its position. Data enters only through updateRewards, which either
 * replaces or appends items and then redraws every row.
 */
package com.ixvoro.cash.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.cash.bean.RewardNewsBean;
import com.ixvoro.cash.reward.view.RewardCard;

import java.util.ArrayList;
import java.util.List;

public class AvailableRewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<RewardNewsBean> rewards;

    public AvailableRewardAdapter(Context context) {
        mContext = context;
        rewards = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since every row is a RewardCard.
        return new RewardCardHolder(new RewardCard(mContext));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RewardCardHolder) holder).card.bindReward(rewards.get(position));
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    /**
     * With clear false the new items go after the existing ones. notifyDataSetChanged rebinds all
     * rows in both cases.
     */
    public void updateRewards(List<RewardNewsBean> newRewards, boolean clear) {
        if (clear) rewards.clear();
        rewards.addAll(newRewards);
        notifyDataSetChanged();
    }

    class RewardCardHolder extends RecyclerView.ViewHolder {

        private RewardCard card;

        public RewardCardHolder(View itemView) {
            super(itemView);
            card = (RewardCard) itemView;
        }
    }
}
