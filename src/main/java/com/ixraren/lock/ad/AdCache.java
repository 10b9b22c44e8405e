/*
 * Holds one loaded ad object, flags for whether it has loaded and been clicked, and its load time,
 * which isExpired compares with the current clock.
 */
package com.ixraren.lock.ad;

/**
 * 广告缓存对象
 *
 */
public class AdCache {
    private Object ad;
    private boolean loaded;
    private boolean clicked;
    private long loadTime;

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * 缓存失效时间是55分钟
     */
    public boolean isExpired() {
        // 55 * 60 * 1000 = 3,300,000 ms; loadTime starts at 0, so an entry whose load time was
        // never set counts as expired.
        return (System.currentTimeMillis() - loadTime) > 55 * 60 * 1000;
    }
}
