package com.ixvoro.cash.bean;

import com.ixvoro.cash.reward.bean.RewardBean;

/**
 * A reward card the user can claim now (its price in coins is within the balance), as the
 * available-rewards screen lists it.
 */
public class RewardNewsBean extends RewardBean {

    /**
     * How many cards of this kind are still offered at the discount price.
     */
    private int remain_discount_count;

    public int getRemain_discount_count() {
        return remain_discount_count;
    }

    public void setRemain_discount_count(int remain_discount_count) {
        this.remain_discount_count = remain_discount_count;
    }

    /**
     * The card type's name, which the reward shows as its title.
     */
    public String getCard_type_name() {
        return getTitle();
    }

    public static RewardNewsBean from(RewardBean reward) {
        RewardNewsBean bean = new RewardNewsBean();
        bean.setTitle(reward.getTitle());
        bean.setDescription(reward.getDescription());
        bean.setIcon(reward.getIcon());
        bean.setBanner(reward.getBanner());
        bean.setType(reward.getType());
        bean.setTag(reward.getTag());
        bean.setCoin(reward.getCoin());
        bean.setCardId(reward.getCardId());
        bean.setPrice(reward.getPrice());
        bean.setColor_img(reward.getColor_img());
        bean.setDetail_desc(reward.getDetail_desc());
        bean.setDate(reward.getDate());
        bean.setPrizeListBean(reward.getPrizeListBean());
        return bean;
    }
}
