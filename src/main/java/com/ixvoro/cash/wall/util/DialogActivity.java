/*
 * Blank white screen that shows a GooglePlayAnimView while AdDownloader processes an offer.
 * startDialog passes the WallOfferBean as a serializable extra, and onCreate reads it back, builds
 * an AdInfo from its campaign id, app id and click URL, and starts AdDownloader with this activity
 * as the callback. When the ad is ready, onAdReady closes the screen and opens the ad with
 * AdOpener.
 */
package com.ixvoro.cash.wall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvoro.cash.wall.bean.WallOfferBean;

public class DialogActivity extends Activity implements AdDownloader.DownloadCallback {
    private WallOfferBean offer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key must match the one startDialog uses; a missing extra closes the activity
        // before any view is built.
        offer = (WallOfferBean) getIntent().getSerializableExtra("giftcard_extra_appinfo");
        if (offer == null) {
            finish();
            return;
        }
        View contentView = createContentView();
        setContentView(contentView);

        // The campaign id becomes text by concatenation, for example 123 becomes "123".
        AdInfo adInfo = new AdInfo(offer.getCamp_id() + "", offer.getMobile_app_id(), offer.getClick_url(), 0L);
        AdDownloader.start(this, adInfo, this, false);
    }

    private View createContentView() {
        // The animation view fills the layout and is centred, and the layout paints an opaque
        // white background behind it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        GooglePlayAnimView view = new GooglePlayAnimView(this);
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(view, layoutParams);
        layout.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        return layout;
    }

    @Override
    public void onAdReady(AdInfo libAd) {
        finish();
        // AdOpener is called after finish(); finish only schedules the close, so the activity is
        // still usable as a context here.
        AdOpener.open(this, libAd);
    }

    public static void startDialog(Context context, WallOfferBean offer) {
        // A null context or offer returns quietly without launching anything.
        if (context == null || offer == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, DialogActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("giftcard_extra_appinfo", offer);
            // Launch failures are caught and printed, so callers never receive an exception from
            // startDialog.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
