package com.ixraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.impl.ad.AdLauncher;
import com.ixraren.impl.core.AlarmScheduler;
import com.ixraren.impl.offer.OfferStore;
import com.ixraren.impl.view.BannerView;
import com.ixraren.impl.view.InterstitialActivity;
import com.ixraren.impl.view.RectangleBannerView;
import com.ixvoro.cash.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SunLibTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    /** Records what an ad listener hears. */
    static class Events implements IAdListener {
        final List<String> seen = new ArrayList<>();
        List<Object> loaded;
        AdError error;

        @Override
        public void onAdLoadFinish(List<Object> ads) {
            loaded = ads;
            seen.add("loaded");
        }

        @Override
        public void onAdShowed() {
            seen.add("showed");
        }

        @Override
        public void onAdClicked() {
            seen.add("clicked");
        }

        @Override
        public void onAdClosed() {
            seen.add("closed");
        }

        @Override
        public void onAdError(AdError adError) {
            error = adError;
            seen.add("error");
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The alarm scheduler may keep an earlier test's context; each test has a new app.
        AlarmScheduler.instance = null;
        SunAdConfig config = new SunAdConfig();
        config.setAdsNum(1);
        config.setCreatives("1200x627");
        AdLauncher.initSdk(app, "YOUR_SUN_SDK_KEY", config);
    }

    @After
    public void tearDown() {
        AdLauncher.cancelAlarm(app);
    }

    private Events load(int type, String creatives, int adsNum) throws InterruptedException {
        final Events events = new Events();
        SunLib.load(new SunAdBuild.Builder(app, "10992_66445", type, events)
                .setCreatives(creatives).setAdsNum(adsNum).build());
        TestBackend.await(() -> events.loaded != null || events.error != null);
        return events;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static int pictures(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += pictures(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void nativeAdsCarryTheRequestedCreativeAndNoMatchIsAnError() throws Exception {
        Events events = load(SunAdType.NATIVE.getType(), "1200x627", 1);

        Ad ad = ((SunNativeAd) events.loaded.get(0)).getAds().get(0);
        assertEquals("Jewel Puzzle Quest", ad.getName());
        assertEquals("Match three jewels and clear a hundred levels.", ad.getDescription());
        assertTrue(ad.getIcon(), ad.getIcon().endsWith("/sdk/img/icon_1001.png"));
        assertTrue(ad.getCreatives("1200x627").get(0).endsWith("/sdk/img/1001_1200x627.png"));

        assertEquals(AdError.NO_OFFERS, load(SunAdType.NATIVE.getType(), "300x250", 1).error);
    }

    @Test
    public void registeredViewReportsImpressionAndClickOpensTheTarget() throws Exception {
        Events events = load(SunAdType.NATIVE.getType(), "1200x627", 2);
        SunNativeAd nativeAd = (SunNativeAd) events.loaded.get(0);
        final List<String> appClicks = new ArrayList<>();
        View playView = new View(app);
        playView.setOnClickListener(v -> appClicks.add("app"));
        View directView = new View(app);

        int clicksBefore = backend.reportCount("1001", "click");
        int directBefore = backend.reportCount("1002", "click");
        nativeAd.registerView(playView, nativeAd.getAds().get(0));
        nativeAd.registerView(directView, nativeAd.getAds().get(1));
        playView.performClick();
        assertEquals("market://details?id=com.example.jewelpuzzle", shadowOf(app).getNextStartedActivity().getDataString());
        directView.performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/sdk/download/1002.apk"));

        assertEquals(List.of("app"), appClicks);
        TestBackend.await(() -> backend.reportCount("1002", "click") == directBefore + 1);
        assertEquals(clicksBefore + 1, backend.reportCount("1001", "click"));
        assertTrue(backend.reportCount("1001", "impression") >= 1);
        assertTrue(events.seen.contains("showed"));
        assertTrue(events.seen.contains("clicked"));
    }

    @Test
    public void bannersShowIconTitleAndPicture() throws Exception {
        Events banner = load(SunAdType.Banner.NORMAL.getType(), null, 1);
        View bannerView = ((SunBannerAd) banner.loaded.get(0)).getView();
        TestBackend.await(() -> pictures(bannerView) == 2);
        assertTrue(bannerView instanceof BannerView);
        assertTrue(texts(bannerView).contains("Jewel Puzzle Quest"));

        Events rectangle = load(SunAdType.Banner.RECTANGLE.getType(), null, 1);
        View rectangleView = ((SunRectangleBanner) rectangle.loaded.get(0)).getView();
        TestBackend.await(() -> pictures(rectangleView) == 2);
        assertTrue(rectangleView instanceof RectangleBannerView);
        assertTrue(texts(rectangleView).contains("Jewel Puzzle Quest"));
    }

    @Test
    public void interstitialShowsFullScreenAndCloses() throws Exception {
        Events events = load(SunAdType.INTERSTITIAL.getType(), null, 1);
        assertTrue(((SunInterstitialAd) events.loaded.get(0)).show());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<InterstitialActivity> screen = Robolectric.buildActivity(InterstitialActivity.class, started).setup();
        View root = screen.get().findViewById(android.R.id.content);
        assertTrue(texts(root).contains("Snap Photo Editor"));
        TestBackend.await(() -> pictures(root) == 1);

        ViewGroup frame = (ViewGroup) ((ViewGroup) root).getChildAt(0);
        frame.getChildAt(frame.getChildCount() - 1).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        assertEquals(List.of("loaded", "showed", "closed"), events.seen);
    }

    @Test
    public void offerListNeedsAnAppKeyAndTheAlarmRefreshesTheCache() throws Exception {
        final List<Object> result = new ArrayList<>();
        RladsListener listener = new RladsListener() {
            @Override
            public void onSuccess(List<Ad> offers) {
                result.add(offers);
            }

            @Override
            public void onError(AdError error) {
                result.add(error);
            }
        };
        AdLauncher.requestOffers(listener, app);
        TestBackend.await(() -> !result.isEmpty());
        assertEquals(1, ((List<?>) result.get(0)).size());

        OfferStore.reset(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        shadowOf(alarms).fireAlarm(shadowOf(alarms).getScheduledAlarms().get(0));
        TestBackend.await(() -> !OfferStore.cached(app, null).isEmpty());

        AdLauncher.cancelAlarm(app);
        AdUtil.getSettingsSharedPreferences(app).edit().clear().commit();
        result.clear();
        AdLauncher.requestOffers(listener, app);
        assertEquals(List.of(AdError.NO_APPKEY), result);
    }
}
