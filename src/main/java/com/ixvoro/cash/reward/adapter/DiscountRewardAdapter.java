package com.ixvoro.cash.reward.adapter;

import android.content.Context;

import com.ixvoro.cash.bean.RewardNewsBean;
import com.ixvoro.cash.reward.bean.RewardBean;

import java.util.List;

/**
 * The discount cards, each shown as a RewardCard like the reward list. The list is shared with the
 * caller, which fills it and calls notifyDataSetChanged.
 */
public class DiscountRewardAdapter extends RewardAdapter {

    private int type;

    @SuppressWarnings("unchecked")
    public DiscountRewardAdapter(Context context, List<RewardNewsBean> rewards) {
        super(context, (List<RewardBean>) (List<?>) rewards);
    }

    /**
     * The kind of list shown: 1 for the discount event.
     */
    public void setType(int type) {
        this.type = type;
    }
}
