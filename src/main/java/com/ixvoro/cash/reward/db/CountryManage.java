/*
 * Loads the country table from a local SQLite database into a map from country name to country
 * code, using the Chinese or the English name column depending on the device language. The
 * constructor opens the database, and getCountryMap reopens it if needed, reads it while holding
 * the helper's lock, and then closes it again. openCount decides when the connection is actually
 * opened or closed.
 */
package com.ixvoro.cash.reward.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvoro.cash.util.DeviceInfo;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CountryManage {
    private CountryDbHelper dbHelper;
    private SQLiteDatabase database;
    private Context context;

    public CountryManage(Context context) {
        this.context = context;
        dbHelper = new CountryDbHelper(context, "country.db", 1);
        // This open raises openCount to 1. The first getCountryMap then brings it back to 0 and
        // closes the connection, so every later call finds isOpen false and reopens it.
        database = openDatabase();
    }

    public HashMap<String, String> getCountryMap() {
        Cursor cursor = null;
        synchronized (dbHelper) {
            if (!database.isOpen()){
                openDatabase();
            }

            cursor = dbHelper.query("ds_country", new String[] {"name", "zh_name", "code"}, null, null,
                    null, null, null, database);

            try {
                String language = DeviceInfo.getLanguage(context);
                if (language.equalsIgnoreCase("zh")) {
                    return readZhNames(cursor);
                } else {
                    return readEnNames(cursor);
                }
            } catch (Exception e) {
                // Any exception, including one from a null language, is printed and returns null
                // instead of a map. The finally block still closes the cursor and releases the
                // database.
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            }
        }
    }

    /**
     * Keys come from the zh_name column and values from the code column. If a name repeats, the
     * last code read wins.
     */
    private HashMap<String, String> readZhNames(Cursor cursor) {
        HashMap<String, String> names = new HashMap<String, String>();
        while (cursor != null && cursor.moveToNext()) {
            names.put(cursor.getString(1), cursor.getString(2));
        }
        return names;
    }

    private HashMap<String, String> readEnNames(Cursor cursor) {
        HashMap<String, String> names = new HashMap<String, String>();
        while (cursor != null && cursor.moveToNext()) {
            names.put(cursor.getString(0), cursor.getString(2));
        }
        return names;
    }

    /**
     * Field initializers run before the constructor body, so this counter already exists when the
     * constructor calls openDatabase.
     */
    private AtomicInteger openCount = new AtomicInteger();

    public synchronized SQLiteDatabase openDatabase() {
        // Only the call that raises the count from 0 to 1 opens a connection. Later calls return
        // the connection that is already held.
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (openCount.decrementAndGet() == 0) {
            database.close();
        }
    }

}
