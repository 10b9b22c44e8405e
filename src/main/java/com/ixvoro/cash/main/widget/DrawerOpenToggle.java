package com.ixvoro.cash.main.widget;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;

class DrawerOpenToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    DrawerOpenToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // If the left drawer is not yet open, opens it; only when already open does the default
        // toggle handling run. Event "0008" is reported in both cases.
        if (!activity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            activity.drawerLayout.openDrawer(Gravity.LEFT);
            GiftBoxReporter.reportEventWithCode(activity, "0008");
        } else {
            super.onDrawerOpened(drawerView);
            GiftBoxReporter.reportEventWithCode(activity, "0008");
        }
    }
}
