package com.ixvoro.cash.statistics;

import android.content.Context;

import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.DateUtils;
import com.ixvoro.cash.util.DeviceInfo;
import com.ixvoro.cash.util.NetworkUtil;
import com.ixvoro.cash.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报 payload 的公共部分（基本信息、系统信息、额外信息），各字段以 "|" 分隔
 */
public class ReportPayloadBuilder {

    /**
     * Appends 14 fields, each followed by "|", so the buffer ends on a separator and the next
     * section can be appended straight after. The meaning of each field comes from its position:
     * adding, removing or reordering an append shifts every later field, including the two empty
     * fields before the JSON.
     */
    public static void appendBasicInfo(Context context, StringBuffer sbNew) {
        // A missing channel is written as an empty field, not the text "null".
        String channel = PrefsHelper.getString(context, "channel");
        sbNew.append(DateUtils.currentDateTime())
                .append("|").append("YOUR_APP_KEY")
                .append("|").append(channel == null ? "" : channel)
                .append("|").append(DeviceInfo.getAppVersionName(context))
                .append("|").append(DeviceInfo.getAppVersionCode(context))
                .append("|").append(DeviceInfo.getDeviceId2(context))
                .append("|").append(DeviceInfo.getAndroidId(context))
                .append("|").append(DeviceInfo.getOsVersion())
                .append("|").append(DeviceInfo.getDeviceModel())
                .append("|").append(DeviceInfo.getScreenSize(context))
                .append("|").append(DeviceInfo.getLanguage(context))
                .append("|").append("")
                .append("|").append("")
                .append("|").append(buildSystemInfoJson(context))
                .append("|");
    }

    /**
     * If put throws partway through, the keys added so far are still returned. The result is
     * always a JSON object string, at least "{}".
     */
    private static String buildSystemInfoJson(Context context) {
        JSONObject systemInfo = new JSONObject();
        try {
            systemInfo.put("cpu", DeviceInfo.getCpuInfo());
            systemInfo.put("men", DeviceInfo.getMemoryInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return systemInfo.toString();
    }

    /**
     * Appends 13 fields, each followed by "|". Latitude and longitude share one field joined by
     * ",", e.g. "12.5,45.0". The last field is "1" when com.android.vending is installed and empty
     * otherwise.
     */
    public static void appendExtraInfo(Context context, StringBuffer sbNew) {
        sbNew.append(DeviceInfo.getManufacturer()).append("|")
                .append(DeviceInfo.getBrand()).append("|")
                .append(DeviceInfo.getCountryCode(context)).append("|")
                .append(NetworkUtil.getNetworkType(context)).append("|")
                .append(DeviceInfo.getOperator(context)).append("|")
                .append(DeviceInfo.getMacAddress(context)).append("|")
                .append(DeviceInfo.getDeviceId2(context)).append("|")
                .append(DeviceInfo.getSimOperator2(context)).append("|")
                .append(DeviceInfo.getTimeZone(context)).append("|")
                .append(DeviceInfo.getSdkVersion())
                .append("|")
                .append(DeviceInfo.getLatitude(context) + "," + DeviceInfo.getLongitude(context))
                .append("|")
                .append(context.getPackageName())
                .append("|")
                .append(AppUtil.isInstalled(context, "com.android.vending") ? 1 : "")
                .append("|");
    }

    /**
     * Example: (3, 7) appends "3|7|". The trailing "|" keeps the same convention as the other
     * append methods.
     */
    public static void appendIntPair(StringBuffer sb, int a, int b) {
        sb.append(a).append("|").append(b).append("|");
    }
}
