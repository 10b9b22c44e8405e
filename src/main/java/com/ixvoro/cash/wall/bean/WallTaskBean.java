/*
 * Serializable task record that adds offer data to TaskBaseBean: an ad type, the linked
 * WallOfferBean, amounts for the offer, install, reconnect and extra, display texts, a screen type
 * and a quantity. WallTaskManager keeps a list of these and finds campaign ids through the app
 * field. It also sends a whole bean to WallDetailActivity as the "wall_detail" intent extra.
 */
package com.ixvoro.cash.wall.bean;

import com.ixvoro.cash.bean.TaskBaseBean;

import java.io.Serializable;

public class WallTaskBean extends TaskBaseBean implements Serializable {

    private int ad_type;
    /**
     * WallTaskManager reads getMobile_app_id and getCamp_id from this object to map a package to a
     * campaign, and hands it to DialogActivity when starting a task. getCampId skips tasks whose
     * app is null, and startTask does nothing for them. Because it is serialized with the bean,
     * WallOfferBean must be serializable too.
     */
    private WallOfferBean app;
    private int offer_amount;
    private String currency;
    private String offer_desc;
    private int screen_type;
    private int quantity;
    private String guide_desc;
    private int install_amount;
    private int reconnect_amount;
    private String details_desc;
    private int extra_amount;

    public WallTaskBean() {
    }

    /**
     * Takes all twelve fields in declaration order. Several int and String parameters sit side by
     * side, such as install_amount and reconnect_amount or guide_desc and details_desc, so swapped
     * arguments still compile.
     */
    public WallTaskBean(int ad_type, WallOfferBean app, int offer_amount, String currency, String offer_desc,
                        int screen_type, int quantity, String guide_desc, int install_amount, int reconnect_amount,
                        String details_desc, int extra_amount) {
        this.ad_type = ad_type;
        this.app = app;
        this.offer_amount = offer_amount;
        this.currency = currency;
        this.offer_desc = offer_desc;
        this.screen_type = screen_type;
        this.quantity = quantity;
        this.guide_desc = guide_desc;
        this.install_amount = install_amount;
        this.reconnect_amount = reconnect_amount;
        this.details_desc = details_desc;
        this.extra_amount = extra_amount;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public WallOfferBean getApp() {
        return app;
    }

    public void setApp(WallOfferBean app) {
        this.app = app;
    }

    public int getOffer_amount() {
        return offer_amount;
    }

    public void setOffer_amount(int offer_amount) {
        this.offer_amount = offer_amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOffer_desc() {
        return offer_desc;
    }

    public void setOffer_desc(String offer_desc) {
        this.offer_desc = offer_desc;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public void setScreen_type(int screen_type) {
        this.screen_type = screen_type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getGuide_desc() {
        return guide_desc;
    }

    public void setGuide_desc(String guide_desc) {
        this.guide_desc = guide_desc;
    }

    public int getInstall_amount() {
        return install_amount;
    }

    public void setInstall_amount(int install_amount) {
        this.install_amount = install_amount;
    }

    public int getReconnect_amount() {
        return reconnect_amount;
    }

    public void setReconnect_amount(int reconnect_amount) {
        this.reconnect_amount = reconnect_amount;
    }

    public String getDetails_desc() {
        return details_desc;
    }

    public void setDetails_desc(String details_desc) {
        this.details_desc = details_desc;
    }

    public int getExtra_amount() {
        return extra_amount;
    }

    public void setExtra_amount(int extra_amount) {
        this.extra_amount = extra_amount;
    }

    @Override
    public String toString() {
        // Lists only the fields declared here, so state held in TaskBaseBean does not appear. The
        // app part is printed through WallOfferBean's own toString.
        return "WallTaskBean{" +
                "ad_type=" + ad_type +
                ", app=" + app +
                ", offer_amount=" + offer_amount +
                ", currency='" + currency + '\'' +
                ", offer_desc='" + offer_desc + '\'' +
                ", screen_type=" + screen_type +
                ", quantity=" + quantity +
                ", guide_desc='" + guide_desc + '\'' +
                ", install_amount=" + install_amount +
                ", reconnect_amount=" + reconnect_amount +
                ", details_desc='" + details_desc + '\'' +
                ", extra_amount=" + extra_amount +
                '}';
    }
}
