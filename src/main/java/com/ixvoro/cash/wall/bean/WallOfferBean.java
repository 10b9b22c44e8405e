package com.ixvoro.cash.wall.bean;

import java.io.Serializable;

/**
 * The app behind an offer-wall task ("app" in the funid 38 answer). mobile_app_id is the app's
 * package name; click_url is the offer's tracking link.
 */
public class WallOfferBean implements Serializable {

    private int camp_id;
    private String mobile_app_id;
    private String click_url;
    private String name;
    private String description;
    private String icon;

    public int getCamp_id() {
        return camp_id;
    }

    public String getMobile_app_id() {
        return mobile_app_id;
    }

    public String getClick_url() {
        return click_url;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "WallOfferBean{" +
                "camp_id=" + camp_id +
                ", mobile_app_id='" + mobile_app_id + '\'' +
                ", click_url='" + click_url + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
