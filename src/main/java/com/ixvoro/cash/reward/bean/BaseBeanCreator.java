/*
 * Rebuilds BaseBean objects from a Parcel and allocates BaseBean arrays for the Parcelable
 * framework, reading fields in the order BaseBean.writeToParcel writes them.
 */
package com.ixvoro.cash.reward.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseBeanCreator implements Parcelable.Creator {
    @Override
    public BaseBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public BaseBean[] newArray(int size) {
        return newBeanArray(size);
    }

    /**
     * Each read consumes the next value in the parcel, so swapping two string reads would silently
     * swap fields rather than fail.
     */
    public BaseBean readFromParcel(Parcel source) {
        BaseBean bean = new BaseBean();

        bean.mTitle = source.readString();
        bean.mDescription = source.readString();
        bean.mIcon = source.readString();
        bean.mBanner = source.readString();
        bean.mType = source.readInt();
        bean.mTag = source.readInt();

        return bean;
    }

    public BaseBean[] newBeanArray(int size) {
        return new BaseBean[size];
    }
}
