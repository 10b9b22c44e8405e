/*
 * Shows a full-width dialog pinned to the top of the screen in which each decimal digit of the
 * user's balance counts up from zero in its own view, and asks for a native ad to place below the
 * counter. build must be called before show: it inflates the layout, creates the dialog, starts
 * the ad request and starts the digit animations. Either ad load callback turns the loaded ad into
 * a view and passes it to addAdView, which inserts it into the layout and reports the placement.
 * The balance comes from the reward coin count, or from the stored "main_balance" value when the
 * coin count is zero.
 */
package com.ixvoro.cash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.main.widget.RiseNumberTextView;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.PrefsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;

public class CongratulationsDialog1 implements LuckAdManager.LuckAdLoadCallback {
    private Context context;
    private Dialog dialog;
    private RelativeLayout rootLayout, contentLayout;
    private View divider;
    private RiseNumberTextView secretNumber, tenNumber, hundredNumber, thousandNumber, tenThousandNumber;
    private int balance;
    public CongratulationsDialog1(Context context) {
        this.context = context;
    }

    public CongratulationsDialog1 build() {
        // No parent is given, so the dialog applies the layout parameters when setContentView is
        // called.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_congratulations1, null, false);
        // The minimum width is the screen width, so the dialog spans the whole screen.
        rootView.setMinimumWidth(DensityUtil.getScreenWidth(context));

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout);
        divider = rootView.findViewById(R.id.divider);

        secretNumber = (RiseNumberTextView) rootView.findViewById(R.id.secret);
        tenNumber = (RiseNumberTextView) rootView.findViewById(R.id.ten);
        hundredNumber = (RiseNumberTextView) rootView.findViewById(R.id.hundred);
        thousandNumber = (RiseNumberTextView) rootView.findViewById(R.id.thousand);
        tenThousandNumber = (RiseNumberTextView) rootView.findViewById(R.id.ten_thousand);

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout);

        dialog = new Dialog(context, R.style.CongratulationDialogStyle);
        dialog.setContentView(rootView);
        // Touching outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Top gravity with the x and y offsets at 0 below places the window at the top edge,
        // centered horizontally.
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        showDigits();
        return this;
    }

    // Animates each decimal digit of the balance in its own view.
    private void showDigits() {
        // The ad request is made before the digits start, so its callback may arrive while the
        // digits are animating; all views are already found by then, so addAdView can run.
        loadAd();
        // If both sources are zero, the balance stays at its previous value (0 on the first build)
        // and no digit animates.
        if (RewardDataManager.getInstance(context).getCoins() != 0) {
            this.balance = RewardDataManager.getInstance(context).getCoins();
        } else if (PrefsHelper.getInt(context, "main_balance") != 0) {
            this.balance = PrefsHelper.getInt(context, "main_balance");
        }

        // Example: a balance of 3072 gives 2, 7, 0, 3, 0; the ones, tens and thousands animate and
        // the zeros are skipped.
        int single = this.balance % 10;
        if (single != 0) {

            // Each digit counts for 100 ms per unit, so larger digits run longer, and all digits
            // start after the same 500 ms delay.
            secretNumber.setRange(0, single).setDuration(single * 100)
                    .setStartDelay(500).start();
        }
        int tens = this.balance / 10 % 10;
        if (tens != 0) {
            tenNumber.setRange(0, tens).setDuration(tens * 100)
                    .setStartDelay(500).start();
        }

        int hundreds = this.balance / 100 % 10;
        if (hundreds != 0) {
            hundredNumber.setRange(0, hundreds).setDuration(hundreds * 100)
                    .setStartDelay(500).start();
        }

        int thousands = this.balance / 1000 % 10;
        if (thousands != 0) {
            thousandNumber.setRange(0, thousands).setDuration(thousands * 100)
                    .setStartDelay(500).start();
        }

        // Only five places are shown, so for 123456 this digit is 2 and the leading 1 is dropped.
        int tenThousands = this.balance / 10000 % 10;
        if (tenThousands != 0) {
            tenThousandNumber.setRange(0, tenThousands).setDuration(tenThousands * 100)
                    .setStartDelay(500).start();
        }
    }

    private void loadAd() {
        LuckAdManager.getInstance(context).loadSunAdWithCallback(this, "10992_82672", "balance_diaplay");
    }

    public void addAdView(View view) {
        if (view != null) {
            // The ad takes the divider's place below the counter.
            divider.setVisibility(View.GONE);

            LinearLayout adLayout = new LinearLayout(context);
            adLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            para.topMargin = DensityUtil.dip2px(context, 12);
            para.leftMargin = DensityUtil.dip2px(context, 22);
            para.rightMargin = DensityUtil.dip2px(context, 22);
            para.bottomMargin = DensityUtil.dip2px(context, 32);
            // Anchors the ad under the counter row, with 12 dp above, 22 dp at each side and 32 dp
            // below.
            para.addRule(RelativeLayout.BELOW, R.id.linear_count);
            rootLayout.addView(adLayout, para);

            // The ad event is reported only when a view was actually added.
            GiftBoxReporter.reportAdEventType1(context, "10992_82672", "balance_diaplay");
        }
    }

    @Override
    public void onFacebookAdLoaded(Ad ad) {
        // Both load callbacks build their view with the same placement values and the same style
        // argument, 2, then pass it to addAdView.
        if (ad != null) {
            View adView = AdManager.getInstance(context).getAdView(context, "10992_82672", "balance_diaplay", (NativeAd)ad, 2);
            addAdView(adView);
        }
    }

    @Override
    public void onSunAdLoaded(SunNativeAd sunNativeAd) {
        if (sunNativeAd != null) {
            View adView = LuckAdManager.getInstance(context).getAdView(context, "10992_82672", "balance_diaplay", sunNativeAd, 2);
            addAdView(adView);
        }
    }

    public void show() {
        // The dialog exists only after build; isShowing and dismiss allow a null dialog, but show
        // does not.
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
