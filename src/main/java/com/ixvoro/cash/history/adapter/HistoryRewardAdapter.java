/*
 * Shows each reward history entry as a HistoryRewardCard built in code, and the card binds itself
 * from the entry. The list starts empty, so zero rows are reported before setRewards, which keeps
 * the given list and refreshes all rows.
 */
package com.ixvoro.cash.history.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.cash.bean.HistoryRewardBean;
import com.ixvoro.cash.history.widget.HistoryRewardCard;

import java.util.ArrayList;
import java.util.List;

public class HistoryRewardAdapter extends RecyclerView.Adapter<HistoryRewardAdapter.RewardViewHolder> {
    private Activity activity;

    /**
     * 历史记录列表数据
     */
    private List<HistoryRewardBean> rewards;

    public HistoryRewardAdapter(Activity activity) {
        this.activity = activity;
        rewards = new ArrayList<>();
    }

    /**
     * 构建holder
     *
     * @param viewGroup
     * @param i
     * @return
     */
    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // No layout is inflated here; the card is the row view, which is why the holder can cast
        // it back.
        return new RewardViewHolder(new HistoryRewardCard(activity));
    }

    /**
     * 设置奖励数据
     *
     * @param rewards
     */
    public void setRewards(List<HistoryRewardBean> rewards) {
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    /**
     * 清理
     */
    public void clear() {
        // Empties the caller's own list, drops the reference and sends no refresh.
        if (rewards != null) {
            rewards.clear();
            rewards = null;
        }
    }

    /**
     * 数据与view绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        HistoryRewardBean reward = rewards.get(position);
        // A null entry leaves the card showing its previous content.
        if (reward != null) {
            holder.card.bindReward(reward);
        }
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {

        private HistoryRewardCard card;

        public RewardViewHolder(View itemView) {
            super(itemView);
            card = (HistoryRewardCard) itemView;
        }
    }
}
