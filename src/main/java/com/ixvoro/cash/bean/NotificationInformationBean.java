package com.ixvoro.cash.bean;

/**
 * One notice: its id (a number), where a tap leads (redirect 1024 and up), its texts and icon, and
 * whether it rings, vibrates and lights (1 for yes).
 */
public class NotificationInformationBean {

    private String notification_id;
    private int redirect_id;
    private String title;
    private String content;
    private String ticker;
    private String icon;
    private int ring;
    private int vibration;
    private int light;

    public String getNotification_id() {
        return notification_id;
    }

    public int getRedirect_id() {
        return redirect_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTicker() {
        return ticker;
    }

    public String getIcon() {
        return icon;
    }

    public int getRing() {
        return ring;
    }

    public int getVibration() {
        return vibration;
    }

    public int getLight() {
        return light;
    }

    @Override
    public String toString() {
        return "NotificationInformationBean{notification_id='" + notification_id + "', redirect_id=" + redirect_id
                + ", title='" + title + "'}";
    }
}
