/*
 * Card view for one reward. It inflates its layout into itself and binds a RewardBean's title,
 * description, price, coin count and icon, plus a background picked by reward type. It also
 * toggles a checking overlay with a DotsTextView. RewardFragment calls showCheck when the card is
 * tapped, and ClaimCallbackAdapter calls hideCheck when the claim reports progress or an error.
 */
package com.ixvoro.cash.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.reward.bean.RewardBean;

public class RewardCard extends RelativeLayout {

    /**
     * Context kept from the constructor for image loading; initViews reads getContext() instead.
     */
    private Context context;
    private TextView titleView;
    private TextView descView;
    private TextView priceView;
    private TextView amountView;
    private ImageView iconView;
    /**
     * showCheck and hideCheck switch this overlay between GONE and VISIBLE and start or stop the
     * dots text with it.
     */
    private RelativeLayout checkLayout;
    private DotsTextView checkCoin;

    public RewardCard(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RewardCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this card as root attaches the layout's views directly to it, which is
        // why the lookups below search the card itself.
        inflater.inflate(R.layout.item_reward, this);

        titleView = (TextView) this.findViewById(R.id.title);
        priceView = (TextView) this.findViewById(R.id.price);
        descView = (TextView) this.findViewById(R.id.desc);
        amountView = (TextView) this.findViewById(R.id.amount);
        iconView = (ImageView) this.findViewById(R.id.icon);
        checkLayout = (RelativeLayout) findViewById(R.id.detail_check_layout);
        checkCoin = (DotsTextView) findViewById(R.id.detail_check_coin);
    }

    public void bindReward(RewardBean reward) {
        // A null reward leaves the card exactly as it was.
        if (reward != null) {
            // Types 1 to 4 each pick their own background drawable, and any other type reuses the
            // type 2 drawable.
            switch (reward.getType()) {
                case 1:
                    this.setBackgroundResource(R.drawable.paypal);
                    break;
                case 2:
                    this.setBackgroundResource(R.drawable.google_pay);
                    break;
                case 3:
                    this.setBackgroundResource(R.drawable.amazon);
                    break;
                case 4:
                    this.setBackgroundResource(R.drawable.itues);
                    break;
                default:
                    this.setBackgroundResource(R.drawable.google_pay);
                    break;
            }

            setCardBanner(reward.getIcon());
            titleView.setText(reward.getTitle());
            descView.setText(reward.getDescription());
            priceView.setText(reward.getPrice());
            // Appending an empty string turns the coin count into text. An int passed straight to
            // setText would be read as a string resource id.
            amountView.setText(reward.getCoin() + "");
        }
    }

    private void setCardBanner(String banner) {
        ImageLoader.load(context, iconView, banner);
    }

    public void showCheck() {
        // The overlay is shown only from GONE, so a second tap while a check is running does not
        // call start again.
        if (checkLayout.getVisibility() == View.GONE) {
            checkLayout.setVisibility(View.VISIBLE);
            checkCoin.start();
        }
    }

    public void hideCheck() {
        // Mirrors showCheck: stop runs only while the overlay is visible, so a second call does
        // nothing.
        if (checkLayout.getVisibility() == View.VISIBLE) {
            checkCoin.stop();
            checkLayout.setVisibility(View.GONE);
        }
    }
}
