/*
 * Shows the last guide step as a full-screen popup with a confirm button and an end icon. Both
 * buttons call the ConfirmListener, report an event code and dismiss the popup; they differ only
 * in the code reported. The view is inflated before the non-focusable PopupWindow is built around
 * it, and dismiss turns full screen off and clears both references.
 */
package com.ixvoro.cash.ticket.guide;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvoro.cash.R;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.DeviceInfo;

public class GuideTicketPopup3 implements View.OnClickListener{

    private PopupWindow popupWindow;
    private Activity activity;
    private View view;

    public GuideTicketPopup3(Activity activity) {
        this.activity = activity;
        initView();
        // Relies on the view from initView, so this order is required.
        createPopupWindow();
    }

    private void createPopupWindow() {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.GuidePopWindowDownUp);
    }

    private void initView() {
        view= LayoutInflater.from(activity).inflate(R.layout.guide_ticket_popwindow_layout3, null);
        view.findViewById(R.id.ic_end).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 展示弹窗
     */
    public void show() {
        if (popupWindow != null) {
            DeviceInfo.setFullScreen(activity, true);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            popupWindow.update();
        }
    }

    /**
     * 取消弹窗
     */
    public void dismiss() {
        if (popupWindow != null) {
            DeviceInfo.setFullScreen(activity, false);
            view.setVisibility(View.GONE);
            popupWindow.update(0, 0);
            popupWindow.dismiss();
            view = null;
            // After this, show and dismiss do nothing on this instance.
            popupWindow = null;
        }
    }

    private GuideTicketPopup3.ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Either button ends the guide through the same onConfirm call; only the reported
                // code tells them apart.
                listener.onConfirm();
                GiftBoxReporter.reportEventWithCode(activity, "1945");
                dismiss();
                break;
            case R.id.ic_end:
                listener.onConfirm();
                GiftBoxReporter.reportEventWithCode(activity, "1944");
                dismiss();
                break;
        }
    }
}
