package com.ixvoro.cash.reward.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens country.db, the ds_country table (name, zh_name, code) that CountryManage reads. The table
 * is created and filled when the database is first made.
 */
public class CountryDbHelper extends SQLiteOpenHelper {

    private static final String[][] COUNTRIES = {
            {"United States", "美国", "US"}, {"United Kingdom", "英国", "GB"},
            {"Canada", "加拿大", "CA"}, {"Australia", "澳大利亚", "AU"},
            {"Germany", "德国", "DE"}, {"France", "法国", "FR"},
            {"Italy", "意大利", "IT"}, {"Spain", "西班牙", "ES"},
            {"Netherlands", "荷兰", "NL"}, {"Sweden", "瑞典", "SE"},
            {"Brazil", "巴西", "BR"}, {"Mexico", "墨西哥", "MX"},
            {"India", "印度", "IN"}, {"Indonesia", "印度尼西亚", "ID"},
            {"Philippines", "菲律宾", "PH"}, {"Malaysia", "马来西亚", "MY"},
            {"Singapore", "新加坡", "SG"}, {"Thailand", "泰国", "TH"},
            {"Vietnam", "越南", "VN"}, {"Japan", "日本", "JP"},
            {"South Korea", "韩国", "KR"}, {"China", "中国", "CN"},
            {"Russia", "俄罗斯", "RU"}, {"Turkey", "土耳其", "TR"},
            {"South Africa", "南非", "ZA"}, {"Egypt", "埃及", "EG"},
            {"Nigeria", "尼日利亚", "NG"}, {"Argentina", "阿根廷", "AR"},
    };

    public CountryDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ds_country (name TEXT, zh_name TEXT, code TEXT)");
        for (String[] country : COUNTRIES) {
            ContentValues values = new ContentValues();
            values.put("name", country[0]);
            values.put("zh_name", country[1]);
            values.put("code", country[2]);
            db.insert("ds_country", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, SQLiteDatabase db) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
}
