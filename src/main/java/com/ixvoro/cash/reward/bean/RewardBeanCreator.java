/*
 * Rebuilds a RewardBean from a Parcel written by RewardBean.writeToParcel, and allocates
 * RewardBean arrays for the Parcelable framework.
 */
package com.ixvoro.cash.reward.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RewardBeanCreator implements Parcelable.Creator {
    @Override
    public RewardBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public RewardBean[] newArray(int size) {
        return new RewardBean[size];
    }

    /**
     * Reads three ints, then seven strings. Card id, price and prize list are never in the parcel,
     * so they stay 0 or null on the rebuilt bean. Any change to the write side must be mirrored
     * here.
     */
    public RewardBean readFromParcel(Parcel source) {
        RewardBean rewardBean = new RewardBean();

        // Same order as RewardBean.writeToParcel
        rewardBean.setCoin(source.readInt());
        rewardBean.setTag(source.readInt());
        rewardBean.setType(source.readInt());
        rewardBean.setTitle(source.readString());
        rewardBean.setDescription(source.readString());
        rewardBean.setIcon(source.readString());
        rewardBean.setBanner(source.readString());
        rewardBean.setColor_img(source.readString());
        rewardBean.setDetail_desc(source.readString());
        rewardBean.setDate(source.readString());
        return rewardBean;
    }
}
