/*
 * A card view for one reward history entry that inflates its own layout and binds itself. Both
 * constructors inflate item_history_reward into the card and cache its child views, so the card
 * works whether it is built in code or from XML. bindReward converts the entry's card to a
 * RewardBean and uses it to set the background, icon, title and price. It then fills the date and
 * status from the entry itself. With a non-null entry, every field is written or cleared on each
 * bind, so a reused card keeps nothing from the entry it showed before.
 */
package com.ixvoro.cash.history.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.HistoryRewardBean;
import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.util.TextHelper;

/**
 * 历史记录中 礼品卡item详情
 *
 */
public class HistoryRewardCard extends RelativeLayout {

    /**
     * 标题展示
     */
    private TextView titleView;

    /**
     * 奖励金额
     */
    private TextView priceView;

    /**
     * 状态信息
     */
    private TextView statusInfoView;

    /**
     * 时间
     */
    private TextView timeView;

    /**
     * 图标
     */
    private ImageView iconView;

    /**
     * 状态
     */
    private ImageView statusView;
    /**
     * Kept for image loading in setCardBanner.
     */
    private Context context;

    public HistoryRewardCard(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HistoryRewardCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the card as root makes the layout's views its children, so the
        // findViewById calls below search them.
        mInflater.inflate(R.layout.item_history_reward, this);
        titleView = (TextView) findViewById(R.id.title);
        priceView = (TextView) findViewById(R.id.price);
        statusInfoView = (TextView) findViewById(R.id.status_info);
        timeView = (TextView) findViewById(R.id.tv_time);
        iconView = (ImageView) findViewById(R.id.icon);
        statusView = (ImageView) findViewById(R.id.status);
    }

    public void bindReward(HistoryRewardBean reward) {
        if (reward != null) {
            RewardBean history = reward.getCard().convertToRewardBean();
            int type = history.getType();

            // 根据礼品卡类型设置背景
            switch (type) {
                case 1:
                    setBackgroundResource(R.drawable.paypal);
                    break;
                case 2:
                    setBackgroundResource(R.drawable.google_pay);
                    break;
                case 3:
                    setBackgroundResource(R.drawable.amazon);
                    break;
                case 4:
                    setBackgroundResource(R.drawable.itues);
                    break;

                // Any type outside 1 to 4, for example 0 or 5, gets the same background as type 2.
                default:
                    setBackgroundResource(R.drawable.google_pay);
                    break;
            }

            // The icon comes from the converted RewardBean's URL and is loaded by ImageLoader with
            // the constructor's context.
            setCardBanner(history.getIcon());

            titleView.setText(history.getTitle());
            priceView.setText(history.getPrice());

            // Only a non-blank date is written. Otherwise the time view is cleared.
            if (reward.getDate() != null && !TextHelper.isBlank(reward.getDate())) {
                timeView.setText(reward.getDate());
            } else {
                timeView.setText("");
            }

            // The status icon is shown only when status info is present. Statuses 1, 2 and 4 have
            // icons; any other status clears the icon.
            if (reward.getStatus_info() != null && !TextHelper.isBlank(reward.getStatus_info())) {
                statusInfoView.setText(reward.getStatus_info());
                // Example: status 3 with non-blank info shows the info text but no icon.
                if (reward.getStatus() == 1) {
                    statusView.setImageResource(R.drawable.pend_verifying);
                } else if (reward.getStatus() == 2 ) {
                    statusView.setImageResource(R.drawable.pend_failed);
                } else if (reward.getStatus() == 4) {
                    statusView.setImageResource(R.drawable.pend_succeeded);
                } else {
                    statusView.setImageDrawable(null);
                }
            } else {
                statusInfoView.setText("");
                statusView.setImageDrawable(null);
            }
        }
    }

    private void setCardBanner(String url) {
        ImageLoader.load(context, iconView, url);
    }
}
