/*
 * Singleton that watches package installs. When the Facebook app is installed within a day of a
 * flag stored for it, it triggers fbInstall on the registered callback. The receiver is registered
 * once, in the private constructor, with the context from the first getInstance call; contexts
 * passed to later calls are ignored. setCallback must run before an install arrives, because
 * onReceive uses the stored callback, panel id and task type.
 */
package com.ixvoro.cash.task.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixvoro.cash.task.presenter.TaskLoadActions;
import com.ixvoro.cash.util.PrefsHelper;

public class FacebookInstallMonitor {

    Context context;
    private static FacebookInstallMonitor instance;
    TaskLoadActions callback;
    int pannelId;
    int taskType;

    private FacebookInstallMonitor(Context context) {
        this.context = context;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        this.context.registerReceiver(receiver, intentFilter);
    }

    public static synchronized FacebookInstallMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookInstallMonitor(context);
        }
        return instance;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String information = intent.getDataString();
            // Strips the "package:" prefix from the data URI; for example,
            // "package:com.facebook.katana" becomes "com.facebook.katana".
            information = information.substring("package:".length());

            if (isFacebookInstalled(information)) {
                // The stored panel id and task type fill fbInstall's index and amount parameters,
                // in that order.
                callback.fbInstall(context,pannelId,taskType);
            }
        }

    };

    public void setCallback(TaskLoadActions callback,int pannelId,int taskType) {
        this.callback = callback;
        this.pannelId = pannelId;
        this.taskType = taskType;
    }

    //判断facebook是否成功安装
    private boolean isFacebookInstalled(String packageName){
        // The install qualifies only for the Facebook app, and only if a flag is stored under that
        // package name and the time stored under the package name + "_time" is at most one day
        // old (1*24*60*60*1000 = 86,400,000 ms).
        if(packageName.equals("com.facebook.katana")&&PrefsHelper.getBoolean(context,packageName, false)&&System.currentTimeMillis()-PrefsHelper.getLong(context,packageName + "_time")<=1*24*60*60*1000L){
            return true;
        }
        return false;
    }
}
