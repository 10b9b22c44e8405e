package com.ixvoro.cash.util;

/**
 * The trail of clicks that requests carry as s_click_route. Nothing in this version of the app
 * records a click, so the trail is empty.
 */
public class ClickRouteHelper {

    public static String getClickRoute() {
        return "";
    }
}
