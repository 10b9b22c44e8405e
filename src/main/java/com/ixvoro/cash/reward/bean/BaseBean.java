/*
 * Carries the title, description, icon, banner, type and tag shared by reward items, and flattens
 * them into an Android Parcel. writeToParcel writes the four strings and then the two ints.
 * BaseBeanCreator, reached through the static CREATOR field that the Parcelable framework
 * requires, reads them back in that same order.
 */
package com.ixvoro.cash.reward.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseBean implements Parcelable {
    /**
     * Package-private so that BaseBeanCreator can assign the fields directly when it rebuilds a
     * bean from a parcel.
     */
    String mTitle;
    String mDescription;
    String mIcon;
    String mBanner;

    int mType;

    int mTag;

    public static final Creator<BaseBean> CREATOR = new BaseBeanCreator();



    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getBanner() {
        return mBanner;
    }

    public int getType() {
        return mType;
    }
    public int getTag() {
        return mTag;
    }


    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setIcon(String icon) {
        this.mIcon = icon;
    }

    public void setBanner(String banner) {
        this.mBanner = banner;
    }

    public void setType(int type){
        this.mType = type;
    }

    public void setTag(int tag){
        this.mTag = tag;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel layout: title, description, icon, banner, then type and tag.
     * BaseBeanCreator.readFromParcel must read in exactly this order, or values land in the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mIcon);
        dest.writeString(mBanner);
        dest.writeInt(mType);
        dest.writeInt(mTag);
    }

    @Override
    public String toString() {
        return "mTitle = " + mTitle + ";mDescription = " + mDescription + ";mIcon = "
                + mIcon + ";mBanner = " + mBanner + ";mTag = " + mTag + ";mType = " + mType
                +";";
    }
}
