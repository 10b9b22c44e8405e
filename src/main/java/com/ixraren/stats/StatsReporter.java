package com.ixraren.stats;

import android.content.Context;

import com.ixraren.impl.AppKeyReader;
import com.ixraren.impl.offer.OffersRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends one "|"-separated statistics line of the lock screen (102 shown, 103 clicked, 104
 * deleted) to the SDK server, off the main thread.
 */
public class StatsReporter {

    public static void report(Context context, String line) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("appkey", AppKeyReader.getAppKey(context));
        form.put("data", line);
        OffersRequest.send("stats", form);
    }
}
