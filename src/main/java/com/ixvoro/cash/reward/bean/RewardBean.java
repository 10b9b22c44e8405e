/*
 * Reward card model built from server JSON in two ways. buildRewardBeans reads a "cards" array
 * into GsonConvertBean objects, then maps their snake_case fields onto RewardBean and BaseBean
 * setters. buildRewards lets Gson fill RewardBean directly from an array. Beans cross Parcel
 * boundaries through RewardBeanCreator, which uses a field order of its own, distinct from
 * BaseBean's.
 */
package com.ixvoro.cash.reward.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvoro.cash.bean.PrizeListBean;
import com.ixvoro.cash.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardBean extends BaseBean {
    private int mCardId;
    private String mPrice;
    int mCoin;
    private String color_img;
    private String detail_desc;
    private String date;
    /**
     * Hides BaseBean.CREATOR, so parcels of this class are read by RewardBeanCreator and follow
     * this class's write order.
     */
    public static final Parcelable.Creator<RewardBean> CREATOR = new RewardBeanCreator();

    /**
     * Never written to the parcel, so a bean rebuilt from a parcel has no prize list.
     */
    private PrizeListBean mPrizeListBean;

    public int getCoin() {
        return mCoin;
    }

    public void setCoin(int coin) {
        this.mCoin = coin;
    }

    public int getCardId() {
        return mCardId;
    }

    public void setCardId(int cardId) {
        this.mCardId = cardId;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    public String getColor_img() {
        return color_img;
    }

    public void setColor_img(String color_img) {
        this.color_img = color_img;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public void setDetail_desc(String detail_desc) {
        this.detail_desc = detail_desc;
    }

    public void setPrizeListBean(PrizeListBean prizeListBean) {
        this.mPrizeListBean = prizeListBean;
    }

    public PrizeListBean getPrizeListBean() {
        return mPrizeListBean;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Leaves out date and every inherited BaseBean field, so title, type and tag do not appear in
     * this output.
     */
    @Override
    public String toString() {
        return "RewardBean{" +
                "mCardId=" + mCardId +
                ", mPrice='" + mPrice + '\'' +
                ", mCoin=" + mCoin +
                ", mPrizeListBean=" + mPrizeListBean +
                ", color_img='" + color_img + '\'' +
                ", detail_desc='" + detail_desc + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Does not call super, so this layout differs from BaseBean's: coin, tag and type come first,
     * then seven strings. Card id, price and prize list are not written, so they come back as 0 or
     * null after a round trip. The order must stay matched with RewardBeanCreator.readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCoin);
        dest.writeInt(getTag());
        dest.writeInt(getType());
        dest.writeString(getTitle());
        dest.writeString(getDescription());
        dest.writeString(getIcon());
        dest.writeString(getBanner());
        dest.writeString(getColor_img());
        dest.writeString(getDetail_desc());
        dest.writeString(getDate());
    }

    /**
     * Returns one RewardBean per entry of the top-level "cards" array. The result is empty when
     * the key is absent or when parsing fails before the loop. Example:
     * {"cards":[{"card_id":5,"amount":100}]} yields a single bean with cardId 5 and coin 100.
     */
    public static List<RewardBean> buildRewardBeans(String source) {
        List<RewardBean> beans = new ArrayList<>();

        try {
            JSONObject templateObject = new JSONObject(source);
            if (templateObject.has("cards")) {
                // optJSONArray returns null when "cards" is not an array. The toString call below
                // then throws, and the catch turns that into an empty result.
                JSONArray cardsJsonArray = templateObject.optJSONArray("cards");
                // A TypeToken subclass is needed because the element type of List is erased at
                // runtime, and Gson must know it.
                Type cardsType = new GsonConvertBeanListType().getType();
                List<GsonConvertBean> convertBeans = (List<GsonConvertBean>) JsonUtil.fromJson(cardsJsonArray.toString(), cardsType);
                for (GsonConvertBean convertBean : convertBeans) {
                    beans.add(convertBean.convertToRewardBean());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return beans;
    }

    /**
     * Unlike buildRewardBeans, the JSON array is mapped straight onto RewardBean, with no
     * GsonConvertBean step. No key renaming, such as card_type_name to title, happens in this
     * method.
     */
    public static List<RewardBean> buildRewards(String paypalRecordStr) {
        List<RewardBean> beans = new ArrayList<>();

        try {
            // Parsing into a JSONArray first rejects input that is not an array before the
            // re-serialized text is passed to Gson.
            JSONArray cardsJsonArray = new JSONArray(paypalRecordStr);
            Type cardsType = new RewardBeanListType().getType();
            List<RewardBean> convertBeans = (List<RewardBean>) JsonUtil.fromJson(cardsJsonArray.toString(), cardsType);
            // Copies into the ArrayList created here, so the caller gets this list and not the one
            // JsonUtil returned.
            for (RewardBean convertBean : convertBeans) {
                beans.add(convertBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return beans;
    }

    /**
     * Holds one entry of the cards array as Gson reads it. With Gson's field-based mapping, the
     * public field names, not the getters, must match the JSON keys. As a non-static inner class,
     * constructing it in code needs an enclosing RewardBean instance.
     */
    public class GsonConvertBean {
        public int card_id;

        public int card_type_id;

        public String card_type_name;

        public String icon;

        public String banner;

        /**
         * Read from JSON but not copied by convertToRewardBean, so the resulting RewardBean has a
         * null date.
         */
        public String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int id) {
            this.card_id = id;
        }

        public int getCard_type_id() {
            return card_type_id;
        }

        public void setCard_type_id(int type) {
            this.card_type_id = type;
        }

        public String getCard_type_name() {
            return card_type_name;
        }

        public void setCard_type_name(String name) {
            this.card_type_name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getColor_img() {
            return color_img;
        }

        public void setColor_img(String color_img) {
            this.color_img = color_img;
        }

        public String getDetail_desc() {
            return detail_desc;
        }

        public void setDetail_desc(String detail_desc) {
            this.detail_desc = detail_desc;
        }

        public String desc;

        public int amount;

        public String price;

        public String color_img;

        public String detail_desc;

        @Override
        public String toString() {
            return "GsonConvertBean{" +
                    "card_id=" + card_id +
                    ", card_type_id=" + card_type_id +
                    ", card_type_name='" + card_type_name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", banner='" + banner + '\'' +
                    ", desc='" + desc + '\'' +
                    ", amount=" + amount +
                    ", price='" + price + '\'' +
                    ", color_img='" + color_img + '\'' +
                    ", detail_desc='" + detail_desc + '\'' +
                    '}';
        }

        /**
         * Renames fields on the way across: card_type_id becomes type, card_type_name becomes
         * title, desc becomes description, and amount becomes coin. Tag stays 0 and the prize list
         * stays null. Example: card_id 5, card_type_id 2, amount 100 gives cardId 5, type 2, coin
         * 100.
         */
        public RewardBean convertToRewardBean() {
            RewardBean rewardBean = new RewardBean();
            rewardBean.setCardId(card_id);
            rewardBean.setType(card_type_id);
            rewardBean.setTitle(card_type_name);
            rewardBean.setIcon(icon);
            rewardBean.setBanner(banner);
            rewardBean.setDescription(desc);
            rewardBean.setCoin(amount);

            rewardBean.setPrice(price);
            rewardBean.setColor_img(color_img);
            rewardBean.setDetail_desc(detail_desc);
            return rewardBean;
        }
    }
}
