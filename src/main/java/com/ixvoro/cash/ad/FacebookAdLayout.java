/*
 * Ad container layout that caches its child views once inflation finishes and exposes them through
 * getters for AdManager to fill. Every getter returns null before onFinishInflate runs, and for
 * any id the inflated XML does not contain.
 */
package com.ixvoro.cash.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;

public class FacebookAdLayout extends LinearLayout {

    private ImageView backGroundView;
    private ImageView iconView;
    private TextView titleView;
    private RatingView ratingView;
    private TextView descriptionView;
    private Button clickButton;

    public FacebookAdLayout(Context context) {
        super(context);
    }

    public FacebookAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookup runs here rather than in the constructors because the children exist only
        // after inflation completes.
        backGroundView = (ImageView) findViewById(R.id.background_img);
        iconView = (ImageView) findViewById(R.id.icon_img);
        titleView = (TextView) findViewById(R.id.title_text);
        ratingView = (RatingView) findViewById(R.id.rating_star);
        descriptionView = (TextView) findViewById(R.id.content_text);
        clickButton = (Button) findViewById(R.id.ok_button);
    }

    public ImageView getBackGround() {
        return backGroundView;
    }

    public ImageView getIcon() {
        return iconView;
    }

    public TextView getTitle() {
        return titleView;
    }

    public RatingView getRatingView() {
        return ratingView;
    }

    public TextView getDescription() {
        return descriptionView;
    }

    public Button getClickBtn() {
        return clickButton;
    }
}
