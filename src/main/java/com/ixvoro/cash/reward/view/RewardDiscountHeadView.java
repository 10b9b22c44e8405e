/*
 * Builds a banner header that fills the screen width and whose height is a fixed share of that
 * width. setData shows it only for a non-empty image URL. A click anywhere on the banner is
 * forwarded to an optional listener.
 */
package com.ixvoro.cash.reward.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.ImageLoader;

public class RewardDiscountHeadView extends LinearLayout implements View.OnClickListener {

    private LinearLayout mContent;
    private ImageView mView;

    /**
     * Set through setLister or directly. When it is null, clicks are ignored.
     */
    public IOnHeaderListener mListener;

    public void setLister(IOnHeaderListener listener) {
        mListener = listener;
    }

    public RewardDiscountHeadView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        mContent = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.reward_head_layout, null);
        mContent.setOnClickListener(this);
        mView = (ImageView) mContent.findViewById(R.id.ic_banner);

        // The height is 0.31 of the screen width, truncated by the int cast, so a 1080-pixel-wide
        // screen gives 334 pixels.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth(getContext()) * 0.31));
        mView.setLayoutParams(layoutParams);
        addView(mContent, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(String url) {
        // A null or empty URL hides the banner content instead of loading an image.
        if (!TextUtils.isEmpty(url)) {
            mContent.setVisibility(VISIBLE);
            ImageLoader.load(getContext(), mView, url);
        } else {
            mContent.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onHeaderClick();
        }
    }

    /**
     * Callback for taps on the banner.
     */
    public interface IOnHeaderListener {
        void onHeaderClick();
    }
}
