package com.ixvoro.cash.wall.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A clicked offer as stored in the clicked-ads prefs: its key (the app's package), its id and
 * when it was clicked. Its string form is the stored value; a click older than a day is expired.
 */
public class ClickedAd {

    static final long EXPIRY_MS = 24L * 60 * 60 * 1000;

    private String key;
    private String id;
    private long time;

    public ClickedAd(String stored) {
        try {
            JSONObject object = new JSONObject(stored);
            key = object.optString("key", null);
            id = object.optString("id", null);
            time = object.optLong("time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - time > EXPIRY_MS;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("key", key);
            object.put("id", id);
            object.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
