/*
 * Wraps one private SharedPreferences file with typed save and get helpers that guard against a
 * missing store or an empty key. Each save commits synchronously and returns whether the write
 * succeeded. Each getter falls back to the caller's default when the guard fails or the key is
 * absent. A second, lazily created GuideGiftPrefs store is handed out from the same object.
 */
package com.ixvoro.cash.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Map;

public class PreferencesManager {

    /**
     * Lazily set by getInstance; the public constructor can still create separate instances over
     * the same file.
     */
    private static PreferencesManager instance;
    private SharedPreferences prefs;
    private Context context;
    private GuideGiftPrefs guideGiftPrefs;
    public PreferencesManager(Context context){
        this.context = context;
        prefs = context.getSharedPreferences("luckymoney_pref_file", Context.MODE_PRIVATE);
    }

    public static PreferencesManager getInstance(Context context){
        if(instance==null){
            instance = new PreferencesManager(context);
        }
        return instance;
    }

    /**
     * Created on first call and cached; from Honeycomb on it opens the store with
     * MODE_MULTI_PROCESS, otherwise with MODE_PRIVATE.
     */
    public GuideGiftPrefs getGuideGiftPrefs() {
        if (guideGiftPrefs == null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                guideGiftPrefs = new GuideGiftPrefs(context,
                        "GUIDEGIFT_PREF_SETTING", Context.MODE_MULTI_PROCESS);
            else
                guideGiftPrefs = new GuideGiftPrefs(context,
                        "GUIDEGIFT_PREF_SETTING", Context.MODE_PRIVATE);
        }

        return guideGiftPrefs;
    }
    /**
     * 保存int类型的key-value
     * @param key 关键字
     * @param value 保存数据
     */
    public boolean saveInt(String key,int value){
        boolean result = false;
        if(prefs!=null && !TextUtils.isEmpty(key)){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            result = editor.commit();
        }

        return result;
    }

    /**
     * 获取int类型的key-value
     * @param key 关键字
     * @param defValue 默认值
     */
    public int getInt(String key,int defValue){
        int result = defValue;
        if(prefs!=null && !TextUtils.isEmpty(key)){
            result = prefs.getInt(key, defValue);
        }

        return result;
    }

    public boolean saveBoolean(String key,boolean value){
        boolean result = false;
        if(prefs!=null && !TextUtils.isEmpty(key)){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            result = editor.commit();
        }
        return result;
    }

    /**
     * 获取boolean类型的key-value
     * @param key 关键字
     * @param defValue 默认值
     */
    public Boolean getBoolean(String key,boolean defValue){
        Boolean result = defValue;
        if(prefs!=null && !TextUtils.isEmpty(key)){
            result = prefs.getBoolean(key, defValue);
        }
        return result;
    }



    public boolean saveLong(String key, long value) {
        boolean result = false;
        if (prefs != null && !TextUtils.isEmpty(key)) {
            result = prefs.edit().putLong(key, value).commit();
        }
        return result;
    }

    public long getLong(String key, long defValue) {
        // Same guard as the other getters, written as one conditional expression.
        return prefs != null && !TextUtils.isEmpty(key) ? prefs.getLong(key, defValue) : defValue;
    }

    public boolean saveString(String key, String value) {
        boolean result = false;
        if (prefs != null && !TextUtils.isEmpty(key)) {
            result = prefs.edit().putString(key, value).commit();
        }
        return result;
    }

    public String getString(String key, String defValue) {
        return prefs != null && !TextUtils.isEmpty(key) ? prefs.getString(key, defValue) : defValue;
    }

    /**
     * Removes the key with a synchronous commit; unlike the other methods it has no guard on prefs
     * or the key.
     */
    public void remove2(String key){
        prefs.edit().remove(key).commit();
    }

    public Map<String,?> getAll(){
        // Returns the store's own snapshot of every key and value in the preferences file.
        return prefs.getAll();
    }

    public boolean contains(String key){
        // An empty key is reported as absent rather than passed to the store.
        if (prefs != null && !TextUtils.isEmpty(key)) {
            return prefs.contains(key);
        }
        return false;
    }
}
