package com.ixraren.impl.entity;

import com.ixraren.Ad;
import com.ixraren.DownloadType;
import com.ixraren.impl.common.CreativeType;

import java.util.List;
import java.util.Map;

/**
 * An offer as the server sends it: the ad, where a click leads, and how the app is got.
 */
public class RichAd extends Ad {

    private final String clickUrl;

    private final DownloadType downloadType;

    public RichAd(String campId, String packageName, String icon, String description, String name,
                  String installs, String size, String recommendMessage, float rate, float storeRating,
                  Map<String, List<String>> creatives, int appType, String clickUrl, DownloadType downloadType) {
        super(campId, packageName, icon, description, name, installs, size, recommendMessage, rate, storeRating,
                creatives, appType);
        this.clickUrl = clickUrl;
        this.downloadType = downloadType;
    }

    /**
     * The picture URLs of the given kind, or null when the offer has none.
     */
    public List<String> getImages(CreativeType type) {
        return getCreatives() == null ? null : getCreatives().get(type.getSize());
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public DownloadType getDownloadType() {
        return downloadType;
    }
}
