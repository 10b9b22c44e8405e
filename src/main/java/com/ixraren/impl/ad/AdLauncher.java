/*
 * Static entry points for the SDK. initSdk checks the channel and app key, saves the configuration
 * to the settings preferences and may wipe cached offer data. It then schedules a repeating
 * wake-up broadcast through the AlarmScheduler singleton and refreshes the offer store;
 * cancelAlarm undoes that scheduling and drops the singleton. requestOffers starts an offer
 * request only once an app key is stored, and loadAd hands a SunAdBuild to the matching ad class,
 * wrapping its listener. Each method catches every Throwable and only prints it, so no exception
 * reaches the caller.
 */
package com.ixraren.impl.ad;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixraren.AdError;
import com.ixraren.AdUtil;
import com.ixraren.LogUtil;
import com.ixraren.RladsListener;
import com.ixraren.SunAdBuild;
import com.ixraren.SunAdConfig;
import com.ixraren.SunAdType;
import com.ixraren.SunBannerAd;
import com.ixraren.SunInterstitialAd;
import com.ixraren.SunNativeAd;
import com.ixraren.SunRectangleBanner;
import com.ixraren.impl.AppKeyReader;
import com.ixraren.impl.core.AlarmScheduler;
import com.ixraren.impl.core.BackgroundTask;
import com.ixraren.impl.core.Constants;
import com.ixraren.impl.core.Strings;
import com.ixraren.impl.offer.CacheCleaner;
import com.ixraren.impl.offer.OffersRequest;
import com.ixraren.impl.offer.OfferStore;

import java.util.regex.Pattern;

public final class AdLauncher {
    /**
     * Matches any run of characters outside letters, digits, underscore and hyphen; find() on a
     * channel such as "my channel" hits the space, so initSdk rejects it.
     */
    private static final Pattern CHANNEL_PATTERN = Pattern.compile("[^0-9a-zA-Z_-]+");

    /**
     * Unregisters the scheduler's receiver, cancels its pending alarm and clears the static
     * instance, so the next getInstance call builds a new scheduler.
     */
    public static void cancelAlarm(Context context) {
        try {
            AlarmScheduler scheduler = AlarmScheduler.getInstance(context);
            // Both fields must be set before unregistering, since a scheduler that never
            // registered a receiver has nothing to remove.
            if (scheduler.context != null && scheduler.receiver != null) {
                scheduler.context.unregisterReceiver(scheduler.receiver);
            }
            scheduler.receiver = null;
            LogUtil.out(AlarmScheduler.TAG, "cancleAlarmManager to called ", 3);
            Intent intent = new Intent();
            intent.setAction("com.action.alarm.manager");
            if (scheduler.pendingIntent != null) {
                scheduler.alarmManager.cancel(scheduler.pendingIntent);
            }
            scheduler.pendingIntent = null;
            // Dropping the singleton lets a later initSdk start from a fresh scheduler rather than
            // reuse one whose receiver and intent were cleared.
            AlarmScheduler.instance = null;
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }


    /**
     * A bad channel is reported before a missing key; either case shows a long toast and returns
     * without saving anything, and only when both pass are settings written and the alarm started.
     */
    public static void initSdk(Context context, String appKey, SunAdConfig config) {
        try {
            if (config != null && !TextUtils.isEmpty(config.getChannel()) && CHANNEL_PATTERN.matcher(config.getChannel()).find()) {
                Toast.makeText(context, "Only letters(a-z,A-Z),characters(-,_) and numbers to setChannel.", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(appKey)) {
                Toast.makeText(context, "AppKey is required", Toast.LENGTH_LONG).show();
            } else {
                String savedAppKey = AppKeyReader.getAppKey(context);
                // When the stored key read through AppKeyReader equals the decoded reset constant,
                // the offer and market-url preferences, the CacheCleaner and the OfferStore are
                // cleared before the new settings are written.
                if (!TextUtils.isEmpty(savedAppKey) && savedAppKey.equals(Strings.decode(Constants.CACHE_RESET_KEY))) {
                    SharedPreferences.Editor editor = AdUtil.getSharedPreferences("sharedpreferences_ixraren_offers", context).edit();
                    editor.clear();
                    editor.commit();
                    editor = AdUtil.getSharedPreferences("sharedpreferences_ixraren_ad_marketurl", context).edit();
                    editor.clear();
                    editor.commit();
                    CacheCleaner.clear();
                    OfferStore.reset(context);
                }

                // Optional values are written only when set: an empty channel or creatives string,
                // a non-positive ad count or a null download type leaves any earlier stored value
                // in place.
                SharedPreferences.Editor settingsEditor = AdUtil.getSettingsSharedPreferences(context).edit();
                // appKey is already known to be non-empty here, so this always stores it.
                if (!TextUtils.isEmpty(appKey)) {
                    settingsEditor.putString("ixraren_api_param_appkey", appKey);
                }

                if (config != null) {
                    if (!TextUtils.isEmpty(config.getChannel())) {
                        settingsEditor.putString("ixraren_api_param_channel", config.getChannel());
                    }
                }

                if (config != null) {
                    if (config.getAdsNum() > 0) {
                        settingsEditor.putInt("ixraren_api_param_adsnum", config.getAdsNum());
                    }
                }

                if (config != null) {
                    if (config.getDownloadType() != null) {
                        settingsEditor.putInt("ixraren_api_param_downloadtype", config.getDownloadType());
                    }
                }

                if (config != null) {
                    if (!TextUtils.isEmpty(config.getCreatives())) {
                        settingsEditor.putString("ixraren_api_param_creatives", config.getCreatives());
                    }
                }

                // commit() writes synchronously, so the key and options are stored before the
                // scheduler and OfferStore.refresh below run.
                settingsEditor.commit();
                BackgroundTask.init();
                AlarmScheduler scheduler = AlarmScheduler.getInstance(context);
                LogUtil.out(AlarmScheduler.TAG, "startAlarmManager called..", 3);
                Intent intent = new Intent();
                intent.setAction("com.action.alarm.manager");
                try {
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching broadcast
                    // PendingIntent on repeated calls instead of creating another one; if creation
                    // fails the field stays null and no alarm is set.
                    scheduler.pendingIntent = PendingIntent.getBroadcast(scheduler.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                } catch (Exception e1) {
                    LogUtil.out(AlarmScheduler.TAG, "failed to start " + e1.toString(), 3);
                }
                // repeats at a random interval between one and three hours
                if (scheduler.pendingIntent != null) {
                    // The first trigger is now; the interval is 3.6E06 ms plus up to 7.2E06 ms, so
                    // Math.random() of 0.5 gives 7.2E06 ms, two hours, and inexact repeating lets
                    // the system shift each firing.
                    scheduler.alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                            (long) (3.6E06 + Math.random() * 7.2E06), scheduler.pendingIntent);
                }
                OfferStore.refresh(context);
                LogUtil.showToast(context, "当前sdk版本:104");
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Reports AdError.NO_APPKEY when no key has been stored yet, as before a successful initSdk; a
     * null listener is skipped here but passed to OffersRequest unchanged.
     */
    public static void requestOffers(RladsListener listener, Context context) {
        try {
            if (TextUtils.isEmpty(AppKeyReader.getAppKey(context))) {
                if (listener!=null)
                listener.onError(AdError.NO_APPKEY);
            } else {
                new OffersRequest(listener, context).execute();
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Takes Object, so null or anything other than a SunAdBuild is ignored; types are matched by
     * their getType() codes, and an unmatched type loads nothing and fires no callback.
     */
    public static void loadAd(Object obj) {

        try {
            if (obj == null || !(obj instanceof SunAdBuild))
                return;

            SunAdBuild sunAdBuild = (SunAdBuild) obj;
            if (sunAdBuild.getType() == SunAdType.INTERSTITIAL.getType()) {
                SunInterstitialAd ad = new SunInterstitialAd(sunAdBuild.getContext(), sunAdBuild);
                ad.setAdListener(new InterstitialAdListener2(ad, sunAdBuild.mAdListener));
                ad.load();
            } else if (sunAdBuild.getType() == SunAdType.Banner.NORMAL.getType()) {
                SunBannerAd ad = new SunBannerAd(sunAdBuild.getContext(), sunAdBuild);
                ad.setAdListener(new BannerAdListener(ad, sunAdBuild.mAdListener));
                ad.load();
            } else if (sunAdBuild.getType() == SunAdType.Banner.RECTANGLE.getType()) {
                SunRectangleBanner ad = new SunRectangleBanner(sunAdBuild.getContext(), sunAdBuild);
                ad.setAdListener(new RectangleAdListener(ad, sunAdBuild.mAdListener));
                ad.load();
            } else if (sunAdBuild.getType() == SunAdType.NATIVE.getType()) {
                // The native ad is built from the placement id alone and receives the SunAdBuild
                // at load time, unlike the other three, which take it in their constructors.
                SunNativeAd ad = new SunNativeAd(sunAdBuild.getContext(), sunAdBuild.mPlacementId);
                ad.setAdListener(new NativeAdListener(sunAdBuild.mAdListener, ad));
                ad.load(sunAdBuild);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


}
