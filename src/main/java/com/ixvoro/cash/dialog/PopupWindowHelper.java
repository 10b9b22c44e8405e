/*
 * Shows and removes one full-screen overlay, added directly to the WindowManager, with text built
 * from power_switch_desc and the app name. Its state is static and shared: isShowing stops a
 * second overlay from being added. The view and WindowManager kept by show are the ones hide
 * removes, so show must come before hide.
 */
package com.ixvoro.cash.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvoro.cash.R;

public class PopupWindowHelper {
    private static View overlayView = null;
    private static WindowManager windowManager = null;
    private static Context appContext = null;
    public static Boolean isShowing = false;

    public static void show(Context context) {
        if (!isShowing) {
            isShowing = true;
            // The application context is used so the overlay does not hold the calling activity,
            // which PowerDialogHandler finishes right after calling show.
            appContext = context.getApplicationContext();
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            overlayView = createOverlayView(appContext);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager
                    .LayoutParams.TYPE_TOAST);
            layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;

            try {
                windowManager.addView(overlayView, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed addView resets the flag, so a later show can try again.
                isShowing = false;
            }
        }
    }

    public static void hide() {
        if (isShowing && overlayView != null) {
            windowManager.removeView(overlayView);
            isShowing = false;
        }
    }


    private static View createOverlayView(Context context) {
        final View overlayView = LayoutInflater.from(context).inflate(R.layout.popupwindow, null);
        final TextView textDescView = (TextView) overlayView.findViewById(R.id.desc);
        textDescView.setText(context.getString(R.string.power_switch_desc, context.getString(R.string.app_name)));
        final View popupWindow = overlayView.findViewById(R.id.popup_window);
        // Touches anywhere on the overlay go to PopupTouchListener, which is given the inner
        // popup_window view.
        overlayView.setOnTouchListener(new PopupTouchListener(popupWindow));
        return overlayView;
    }

}
