package com.ixraren;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sent across processes via Parcel: writeToParcel fixes the field order, and CREATOR must read the
 * fields back in exactly that order.
 */
public class Ad implements Parcelable {

    /**
     * Bit-style values for appType. The constructor stores any int unchecked, so getAppType may
     * return other values.
     */
    public static final int APP_TYPE_APP = 0x01;
    public static final int APP_TYPE_GAME = 0x02;

    /**
     * Creative size keys have the form "WIDTHxHEIGHT". AD_CREATIVE_SIZE_320X200 has an upper-case
     * X in its name, but its value uses lower-case x like the others.
     */
    public static final String AD_CREATIVE_SIZE_1200x627 = "1200x627";
    public static final String AD_CREATIVE_SIZE_480x800 = "480x800";

    public static final String AD_CREATIVE_SIZE_640x100 = "640x100";
    public static final String AD_CREATIVE_SIZE_320X200 = "320x200";

    /**
     * Stays null unless the constructor is given a map. writeToParcel handles null, but
     * getCreatives(String) calls get on it directly.
     */
    private Map<String ,List<String>> creatives = null;
    private int appType;
    /**
     * the package name of the app
     */
    private String packageName;
    /**
     * the id of this campaign
     */
    private String campId;
    /**
     * the icon of this ad
     */
    private String icon;
    /**
     * a detail description of the app
     */
    private String description;
    /**
     * the title of the app
     */
    private String name;
    /**
     * the recommend message
     */
    private String recommendMessage;
    /**
     * the count of the app downloaded
     */
    private String installs;
    /**
     * the file size of the app
     */
    private String size;
    /**
     * the user rating of the app
     */
    private float rate;
    /**
     * the store rating of the app in google play or something else
     */
    private float storeRating;

    /***
     * Ad constructor
     *
     * @param campId
     *            the id of this campaign
     * @param packageName
     *            the package name of the app
     * @param icon
     *            the icon of this ad
     * @param description
     *            a detail description of the app
     * @param name
     *            the title of the app
     * @param installs
     *            the count of the app downloaded
     * @param size
     *            the file size of the app
     * @param recommendMessage
     *            the recommend message
     * @param rate
     *            the user rating of the app
     * @param storeRating
     *            the store rating of the app in google play or something else
     */
    public Ad(String campId, String packageName, String icon, String description,
              String name, String installs, String size, String recommendMessage,
              float rate, float storeRating,Map<String ,List<String>> creatives, int appType) {
        this.campId = campId;
        this.packageName = packageName;
        this.icon = icon;
        this.description = description;
        this.name = name;
        this.installs = installs;
        this.size = size;
        this.recommendMessage = recommendMessage;
        this.rate = rate;
        this.storeRating = storeRating;
        this.appType = appType;
        // Keeps the caller's map reference without copying, so later changes by the caller show
        // through getCreatives().
        this.creatives = creatives;
    }

    /**
     * get the app title
     *
     * @return the app title
     */
    public String getName() {
        return name;
    }

    /**
     * get the app file size
     *
     * @return the app file size
     */
    public String getSize() {
        return size;
    }

    /**
     * get the counts of app downloaded
     *
     * @return the counts of app downloaded
     */
    public String getInstalls() {
        return installs;
    }

    /**
     * get the app icon
     *
     * @return the app icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Looks up one size key, for example "640x100". Returns null when the map has no entry for
     * that key.
     */
    public List<String> getCreatives(String size) {
        return creatives == null ? null : creatives.get(size);
    }
    public Map<String, List<String>> getCreatives() {
        return creatives;
    }

    public String getDescription() {
        return description;
    }

    /**
     * get the app rating
     *
     * @return the app rating
     */
    public float getRate() {
        return rate;
    }

    /**
     * get the app store rating
     *
     * @return the app store rating
     */
    public float getStoreRating() {
        return storeRating;
    }

    /**
     * the app package name
     *
     * @return the package name of the app
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * the ad campaign id
     *
     * @return the campaign id
     */
    public String getCampId() {
        return campId;
    }

    public int getAppType() {
        return appType;
    }

    /**
     * get the recommend message
     *
     * @return the recommend message
     */
    public String getRecommendMessage() {
        return recommendMessage;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed write order: eight strings, rate, storeRating, appType, then one Bundle. Changing
        // the order or adding a field means changing the reader in the same way.
        dest.writeString(campId);
        dest.writeString(packageName);
        dest.writeString(icon);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(installs);
        dest.writeString(size);
        dest.writeString(recommendMessage);
        dest.writeFloat(rate);
        dest.writeFloat(storeRating);
        dest.writeInt(appType);

        // A bundle is always written, even an empty one, so the record always ends with exactly
        // one bundle.
        Bundle arraysBundle = new Bundle(); //don't get into NPE , safe
        if(creatives != null) {
            for (Map.Entry<String,List<String>> entry : creatives.entrySet()) {
                // Each list is copied into an ArrayList because Bundle.putStringArrayList accepts
                // only ArrayList, while the map may hold any List.
                arraysBundle.putStringArrayList(entry.getKey(), new ArrayList<String>(entry.getValue()));
            }
        }
        dest.writeBundle(arraysBundle);
    }

    /**
     * Parcelable requires this public static field to be named CREATOR.
     */
    public static final Parcelable.Creator<Ad> CREATOR = new AdCreator();

}
