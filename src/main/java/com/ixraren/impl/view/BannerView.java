package com.ixraren.impl.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixraren.Ad;
import com.ixraren.AdUtil;
import com.ixraren.IAdListener;
import com.ixraren.IBannerListener;
import com.ixraren.SunAdBuild;
import com.ixraren.impl.SunAdImpl;
import com.ixraren.impl.callback.LoadCallback;
import com.ixraren.impl.common.CreativeType;
import com.ixraren.impl.common.ScreenUtil;
import com.ixraren.impl.data.AdCategory;
import com.ixraren.impl.entity.RichAd;
import com.ixraren.impl.image.BitmapLoadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The 640x100 banner: loads one ad through the shared BannerLoader, waits for its icon and banner
 * picture, then shows the picture above a row with the icon, the title and an Install button.
 */
public class BannerView extends LinearLayout implements IBannerListener {

    private final Context context;
    private ImageView bannerView;
    private ImageView iconView;
    private TextView titleView;
    SunAdImpl sunAd;
    Ad ad;
    IAdListener adListener;
    int loadedCount;
    List<String> imageUrls;
    boolean adLoaded;
    int layoutMode;
    private boolean impressed;
    private final Handler handler = new BannerViewHandler(this);
    private final LoadCallback loadCallback = new BannerLoadCallback(this);

    public BannerView(Context context) {
        super(context);
        this.context = context;
        layoutMode = ScreenUtil.getOrientation(context);
    }

    void buildPortraitLayout() {
        build(ScreenUtil.getScreenSize(context)[0]);
    }

    void buildLandscapeLayout() {
        build(ScreenUtil.getScreenSize(context)[0] / 2);
    }

    private void build(int width) {
        removeAllViews();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setOnClickListener(new BannerViewClickListener(this));
        bannerView = new ImageView(context);
        bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bannerView, new LayoutParams(width, width * 100 / 640));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int unit = width / 40;
        row.setPadding(unit, unit, unit, unit);
        addView(row, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        iconView = new ImageView(context);
        row.addView(iconView, new LayoutParams(width / 8, width / 8));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 24f);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(unit, 0, unit, 0);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView install = new TextView(context);
        install.setText("Install");
        install.setGravity(Gravity.CENTER);
        install.setTextColor(Color.WHITE);
        install.setBackgroundColor(Color.parseColor("#4da91d"));
        install.setPadding(unit, unit / 2, unit, unit / 2);
        install.setOnClickListener(new BannerClickListener(this));
        row.addView(install, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the views of the last build; the first bind reports the impression.
     */
    void bindAd() {
        new BitmapLoadTask(iconView, ad.getIcon(), AdCategory.COMMONBANNER.code).execute();
        if (imageUrls.size() > 1) {
            new BitmapLoadTask(bannerView, imageUrls.get(1), AdCategory.COMMONBANNER.code).execute();
        }
        titleView.setText(ad.getName());
        if (!impressed) {
            impressed = true;
            sunAd.adImpressed(ad);
        }
    }

    /**
     * Starts the loads of the icon and, when the ad has one, the banner picture.
     */
    void loadAdImages(Ad ad) {
        imageUrls = new ArrayList<>();
        imageUrls.add(ad.getIcon());
        List<String> banners = ad instanceof RichAd ? ((RichAd) ad).getImages(CreativeType.BANNER) : null;
        if (banners != null && !banners.isEmpty()) {
            imageUrls.add(banners.get(0));
        }
        loadedCount = 0;
        for (String url : imageUrls) {
            new BitmapLoadTask(context, url, loadCallback, AdCategory.COMMONBANNER.code).execute();
        }
    }

    @Override
    public void setAdListener(IAdListener listener) {
        adListener = listener;
    }

    @Override
    public void setPlacementId(String id) {
        sunAd = new SunAdImpl(context, id);
    }

    @Override
    public void load(SunAdBuild self) {
        impressed = false;
        BannerLoader loader = BannerLoader.getInstance();
        loader.mode = 0;
        loader.handler = handler;
        loader.loadBanner(CreativeType.BANNER, sunAd, self);
    }

    @Override
    public void onClean() {
        if (sunAd != null) {
            sunAd.onClean();
            sunAd = null;
        }
        adListener = null;
        imageUrls = null;
    }

    @Override
    public View getView() {
        if (AdUtil.isVisibleOnTree(this) && adListener != null) {
            adListener.onAdShowed();
        }
        return this;
    }

    @Override
    public boolean isAdLoaded() {
        return adLoaded;
    }
}
