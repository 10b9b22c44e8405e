package com.ixvoro.cash.dialog;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler of the full-screen instruction overlay: a touch outside the popup box removes the
 * overlay.
 */
class PopupTouchListener implements View.OnTouchListener {
    final View popupWindow;

    PopupTouchListener(View popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect box = new Rect();
            if (popupWindow == null || !popupWindow.getGlobalVisibleRect(box)
                    || !box.contains((int) event.getRawX(), (int) event.getRawY())) {
                PopupWindowHelper.hide();
            }
        }
        return true;
    }
}
