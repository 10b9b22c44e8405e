package com.ixraren;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an {@link Ad} back in the order {@link Ad#writeToParcel} wrote it.
 */
final class AdCreator implements Parcelable.Creator<Ad> {

    @Override
    public Ad createFromParcel(Parcel in) {
        String campId = in.readString();
        String packageName = in.readString();
        String icon = in.readString();
        String description = in.readString();
        String name = in.readString();
        String installs = in.readString();
        String size = in.readString();
        String recommendMessage = in.readString();
        float rate = in.readFloat();
        float storeRating = in.readFloat();
        int appType = in.readInt();
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        Map<String, List<String>> creatives = new HashMap<>();
        for (String key : bundle.keySet()) {
            creatives.put(key, bundle.getStringArrayList(key));
        }
        return new Ad(campId, packageName, icon, description, name, installs, size, recommendMessage,
                rate, storeRating, creatives, appType);
    }

    @Override
    public Ad[] newArray(int size) {
        return new Ad[size];
    }
}
