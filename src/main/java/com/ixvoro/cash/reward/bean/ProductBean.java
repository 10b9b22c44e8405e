/*
 * Serializable holder for a product's identity, prices, stock counts, discount details and display
 * links. The prices are kept as strings, while amount, total and remain are ints.
 */
package com.ixvoro.cash.reward.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {

    private int productId;

    private String name;

    private String description;

    private String oldPrice;

    private String newPrice;

    private int amount;

    private int total;

    private int remain;

    private int discountType;

    private String discountInfo;

    private String url;

    private String icon;

    private String banner;

    private String tagImg;

    private String source;

    private String sourceId;

    private String howToUse;

    /**
     * The labels use snake_case names such as id, desc and old_price, which differ from the Java
     * field names. A null string field prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "ProductBean{" +
                "id=" + productId +
                ", name='" + name + '\'' +
                ", desc='" + description + '\'' +
                ", old_price='" + oldPrice + '\'' +
                ", new_price='" + newPrice + '\'' +
                ", amount=" + amount +
                ", total=" + total +
                ", remain=" + remain +
                ", discount_type=" + discountType +
                ", discount_info='" + discountInfo + '\'' +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                ", banner='" + banner + '\'' +
                ", tag_img='" + tagImg + '\'' +
                ", source='" + source + '\'' +
                ", source_id='" + sourceId + '\'' +
                ", how_to_use='" + howToUse + '\'' +
                '}';
    }
}
