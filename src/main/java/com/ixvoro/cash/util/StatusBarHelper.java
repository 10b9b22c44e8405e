package com.ixvoro.cash.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints the area behind a translucent status bar: a view of the bar's height at the top of the
 * window, shown while the tint is enabled.
 */
public class StatusBarHelper {

    private final Activity activity;

    private final View tintView;

    private View navTintView;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(activity));
        params.gravity = android.view.Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Paints behind the navigation bar too, with the same colour; only a window drawn under a
     * translucent navigation bar has anything there to paint.
     */
    public void setNavigationBarTintEnabled(boolean enabled) {
        if (navTintView == null) {
            navTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.getNavigationBarHeight(activity));
            params.gravity = android.view.Gravity.BOTTOM;
            navTintView.setLayoutParams(params);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(navTintView);
        }
        boolean translucentNavigation = (activity.getWindow().getAttributes().flags
                & android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        navTintView.setVisibility(enabled && translucentNavigation ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
        if (navTintView != null) {
            navTintView.setBackgroundColor(color);
        }
    }

    /**
     * Dark status bar icons, for a light tint; the system draws them from API 23 on.
     */
    public void setDarkIcons(boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
