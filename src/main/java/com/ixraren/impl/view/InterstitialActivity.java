package com.ixraren.impl.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.SunInterstitialAd;
import com.ixraren.impl.common.CreativeType;
import com.ixraren.impl.data.AdCategory;
import com.ixraren.impl.image.BitmapLoadTask;

/**
 * Shows the interstitial that {@link SunInterstitialAd#show()} opened: its picture across the
 * screen, its title, and a close button. A tap on the picture opens the ad.
 */
public class InterstitialActivity extends Activity {

    public static SunInterstitialAd showing;

    private SunInterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitial = showing;
        showing = null;
        if (interstitial == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView picture = new ImageView(this);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitial.getSunAd().adClicked(interstitial.getAd());
            }
        });
        root.addView(picture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(this);
        title.setText(interstitial.getAd().getName());
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x99000000);
        title.setPadding(24, 16, 24, 16);
        root.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        TextView close = new TextView(this);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setPadding(24, 16, 24, 16);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        new BitmapLoadTask(picture, interstitial.getAd().getImages(CreativeType.INTERSTITIAL).get(0),
                AdCategory.INTERSTITIALAD.code).execute();
        interstitial.getSunAd().adImpressed(interstitial.getAd());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitial != null) {
            interstitial.onClosed();
        }
    }
}
