/*
 * Base activity that tints the status bar on newer platform levels when it is created and
 * registers itself by class with the application proxy. When destroyed, it asks the proxy to
 * finish that class. Subclasses that call super.onCreate and super.onDestroy get both steps in
 * this order.
 */
package com.ixvoro.cash;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.ixvoro.cash.application.ApplicationProxy;
import com.ixvoro.cash.common.Constants;
import com.ixvoro.cash.util.StatusBarHelper;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup runs before registration. Below Constants.STATUS_BAR_SDK_VERSION,
        // initStatusBar does nothing.
        initStatusBar();

        // The key is the runtime class, so two live instances of one subclass share a key.
        ApplicationProxy.getInstance().registerActivity(this.getClass(),this);
    }


    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Constants.STATUS_BAR_SDK_VERSION) {
            // The window flag is set first, then the helper applies an orange tint with dark icons
            // to the translucent bar.
            setTranslucentStatus(true);
            StatusBarHelper statusBarHelper = new StatusBarHelper(this);
            statusBarHelper.setTintEnabled(true);
            statusBarHelper.setDarkIcons(true);
            statusBarHelper.setTintColor(getResources().getColor(R.color.background_orange));
        }

    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            // Clearing uses the complement mask, so every other window flag keeps its value.
            winParams.flags &= ~bits;
        }
        // Writing the params back with setAttributes makes the window apply the flag change.
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApplicationProxy.getInstance().finishActivity(this.getClass());
    }
}
