package com.ixraren.impl.offer;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ixraren.AdError;
import com.ixraren.AdUtil;
import com.ixraren.DownloadType;
import com.ixraren.LogUtil;
import com.ixraren.RladsListener;
import com.ixraren.impl.AppKeyReader;
import com.ixraren.impl.core.BackgroundTask;
import com.ixraren.impl.core.Constants;
import com.ixraren.impl.core.Strings;
import com.ixraren.impl.entity.RichAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the SDK server for offers: the app key, channel, ad count, download type and creative
 * sizes of the SDK settings, or of one ad request. The answer is kept in the {@link OfferStore}
 * and handed to the listener on the main thread.
 */
public final class OffersRequest extends BackgroundTask {

    private final RladsListener listener;

    private final Context context;

    private final Map<String, String> params = new LinkedHashMap<>();

    public OffersRequest(RladsListener listener, Context context) {
        this(listener, context, null, 0, null, 0);
    }

    /**
     * A request for one ad slot; a count of 0 or null sizes fall back to the SDK settings.
     */
    public OffersRequest(RladsListener listener, Context context, String placementId, int adsNum,
                         String creatives, int category) {
        this.listener = listener;
        this.context = context.getApplicationContext();
        SharedPreferences settings = AdUtil.getSettingsSharedPreferences(context);
        params.put("appkey", AppKeyReader.getAppKey(context));
        params.put("channel", settings.getString("ixraren_api_param_channel", null));
        params.put("pkg_name", context.getPackageName());
        params.put("placement_id", placementId);
        params.put("adsnum", String.valueOf(adsNum > 0 ? adsNum : settings.getInt("ixraren_api_param_adsnum", 1)));
        params.put("creatives", creatives != null ? creatives : settings.getString("ixraren_api_param_creatives", null));
        if (settings.contains("ixraren_api_param_downloadtype")) {
            params.put("downloadtype", String.valueOf(settings.getInt("ixraren_api_param_downloadtype", 0)));
        }
        if (category > 0) {
            params.put("category", String.valueOf(category));
        }
    }

    @Override
    public Object doInBackground() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return AdError.NO_NETWORK;
        }
        try {
            JSONObject answer = new JSONObject(post("offers", params));
            if (answer.optInt("status") != 1) {
                return AdError.SERVER_ERROR;
            }
            JSONArray offers = answer.getJSONArray("offers");
            List<RichAd> parsed = parse(offers);
            if (params.get("placement_id") == null) {
                OfferStore.save(context, offers, parsed);
            }
            return parsed.isEmpty() ? AdError.NO_OFFERS : parsed;
        } catch (Exception e) {
            LogUtil.out("OffersRequest", "offer request failed: " + e, 5);
            return AdError.SERVER_ERROR;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        if (listener == null) {
            return;
        }
        if (result instanceof AdError) {
            listener.onError((AdError) result);
        } else {
            listener.onSuccess(new ArrayList<com.ixraren.Ad>((List<RichAd>) result));
        }
    }

    /**
     * Posts the form to the SDK server path and returns the answer body. The system property
     * ixraren.server.url, when set, is the server's base URL.
     */
    public static String post(String path, Map<String, String> form) throws java.io.IOException {
        String base = System.getProperty("ixraren.server.url", Strings.decode(Constants.SERVER_URL));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (field.getValue() != null) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != 200) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Posts the form off the main thread and forgets the answer; a failure is only logged.
     */
    public static void send(final String path, final Map<String, String> form) {
        new BackgroundTask() {
            @Override
            public Object doInBackground() {
                try {
                    return post(path, form);
                } catch (Exception e) {
                    LogUtil.out("OffersRequest", path + " failed: " + e, 5);
                    return null;
                }
            }
        }.execute();
    }

    static List<RichAd> parse(JSONArray offers) throws JSONException {
        List<RichAd> list = new ArrayList<>();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject o = offers.getJSONObject(i);
            Map<String, List<String>> creatives = new HashMap<>();
            JSONObject sizes = o.optJSONObject("creatives");
            if (sizes != null) {
                for (Iterator<String> keys = sizes.keys(); keys.hasNext(); ) {
                    String size = keys.next();
                    JSONArray urls = sizes.getJSONArray(size);
                    List<String> images = new ArrayList<>();
                    for (int j = 0; j < urls.length(); j++) {
                        images.add(urls.getString(j));
                    }
                    creatives.put(size, images);
                }
            }
            list.add(new RichAd(o.getString("camp_id"), o.optString("package_name"), o.optString("icon"),
                    o.optString("description"), o.optString("name"), o.optString("installs"), o.optString("size"),
                    o.optString("recommend_message"), (float) o.optDouble("rate", 0), (float) o.optDouble("store_rating", 0),
                    creatives, o.optInt("app_type", 1), o.optString("click_url"),
                    DownloadType.valueOf(o.optInt("download_type", DownloadType.GP.intValue()))));
        }
        return list;
    }

    /**
     * True when the offer has a picture of each size (always for null).
     */
    static boolean hasSizes(RichAd offer, String[] sizes) {
        if (sizes == null) {
            return true;
        }
        for (String size : sizes) {
            List<String> images = offer.getCreatives() == null ? null : offer.getCreatives().get(size);
            if (images == null || images.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static String[] splitSizes(String creatives) {
        return TextUtils.isEmpty(creatives) ? null : creatives.split(",");
    }
}
