/*
 * Shows a network-error picture over the luck screen and animates it in and out. show loads the
 * drawable and adds a 300 by 186 dp ImageView centered in the container. A FadeInAnimation slides
 * the view in from one parent-width to the left over 500 ms while darkening the backdrop. Its
 * SlideEndListener then chains the exit.
 */
package com.ixvoro.cash.ad.luck;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.DensityUtil;

public class NetworkErrorPresenter {

    Activity activity;
    private ViewGroup container;

    public NetworkErrorPresenter(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void show() {
        showNetworkError();
    }

    private void showNetworkError() {
        Resources resources = activity.getResources();
        Drawable errorDawable = resources.getDrawable(R.drawable.luck_network_error);
        if (errorDawable != null) {
            showErrorImage(container, errorDawable);
        } else activity.finish();
    }

    private void showErrorImage(ViewGroup container, Drawable errorDawable) {
        ImageView errorView = new ImageView(activity);
        errorView.setImageDrawable(errorDawable);
        int errorWidth = DensityUtil.dip2px(activity, 300);
        int errorHeight = DensityUtil.dip2px(activity, 186);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(errorWidth, errorHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Without a container the view stays unattached, and FadeInAnimation skips the backdrop.
        if (container != null)
            container.addView(errorView, params);

        ColorDrawable drawable = new ColorDrawable(0xFF000000);
        TranslateAnimation animation = new FadeInAnimation(NetworkErrorPresenter.this, TranslateAnimation.RELATIVE_TO_PARENT, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, container, drawable);
        // No fill-after is set, because the slide ends at offset zero, the view's laid-out place,
        // where SlideEndListener picks it up.
        animation.setDuration(500);
        animation.setAnimationListener(new SlideEndListener(NetworkErrorPresenter.this, container, errorView));
        errorView.startAnimation(animation);
    }
}
