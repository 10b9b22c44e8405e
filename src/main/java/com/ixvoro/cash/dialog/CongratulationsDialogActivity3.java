/*
 * Shows the coins just won, with an ad or a fallback image beneath. After binding views,
 * loadLotteryAd picks an ad source from the lottery_ad_type preference and takes the cached native
 * ad from NativeAdHolder. It passes the built view to addAdView, and the win text is set whichever
 * ad path was taken. Back press and a touch outside both close the activity.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.lottery.NativeAdHolder;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;

/**
 * 处理领取页面的结果
 *
 */
public class CongratulationsDialogActivity3 extends Activity {

    private LinearLayout adContainer;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_congratulations3);

        setFinishOnTouchOutside(true);
        initViews();
        loadLotteryAd();
    }


    private void initViews() {
        adContainer = (LinearLayout) findViewById(R.id.ad);
        textView = (TextView) findViewById(R.id.text_1);
    }

    private void loadLotteryAd() {
        // A missing earn extra shows 0 coins.
        int earn = getIntent().getIntExtra("earn",0);
        // Type 2 uses the SunNativeAd path and type 1 the Facebook NativeAd path. Any other value
        // adds nothing, so adContainer keeps its layout state. When no ad is cached, the default
        // image is used instead.
        if(PrefsHelper.getInt(this,"lottery_ad_type")==2){
            SunNativeAd sunNativeAd = NativeAdHolder.getInstance().getSunNativeAd();
            if(sunNativeAd!=null){
                View view = LuckAdManager.getInstance(this).getAdView(this,"10992_66445","lottery_ad",sunNativeAd,2);
                addAdView(view);
            }else{
                addDefaultImage();
            }
        }else if(PrefsHelper.getInt(this,"lottery_ad_type")==1){
            NativeAd nativeAd = NativeAdHolder.getInstance().getNativeAd();
            if(nativeAd!=null){
                View view = AdManager.getInstance(this).getAdView(this,"10992_66445","lottery_ad",nativeAd,2);
                addAdView(view);
            }else{
                addDefaultImage();
            }
        }
        textView.setText(Html.fromHtml(getString(R.string.win_coins, earn)));
    }

    public void addDefaultImage(){
        final ImageView imageView = new ImageView(this);

        imageView.setImageResource(R.drawable.defalut_image);

        adContainer.addView(imageView);

        adContainer.setVisibility(View.VISIBLE);
    }

    public void addAdView(final View view) {
        // A null view from the ad manager adds nothing, reports nothing and shows no fallback
        // image.
        if(view!=null){
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adContainer.addView(view, layoutParams);
            adContainer.setVisibility(View.VISIBLE);
            GiftBoxReporter.reportAdEventType1(this, "10992_66445", "lottery_ad");
        }
    }
    @Override
    public void onBackPressed() {
         // Only the back key gets this fade-out transition; finishing through
         // setFinishOnTouchOutside uses the default one.
         closeWithAnimation();
    }
    private void closeWithAnimation()
    {
        finish();
        overridePendingTransition(R.anim.activity_alpha_out, R.anim.activity_top_out);
    }
}
