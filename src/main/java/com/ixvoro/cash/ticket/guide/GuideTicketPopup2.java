/*
 * Shows the second guide step as a full-screen popup holding a single red ball labelled 1, with
 * its content block pinned to the bottom of the screen. Construction inflates and positions the
 * view, then wraps it in a non-focusable PopupWindow. show and dismiss switch full screen on and
 * off around displaying it. The next button calls the NextListener, reports this step's event code
 * and dismisses, after which the instance cannot be shown again.
 */
package com.ixvoro.cash.ticket.guide;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.ticket.TicketNumberLayout;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.DeviceInfo;

public class GuideTicketPopup2 implements View.OnClickListener{
    private PopupWindow popupWindow;
    private Activity activity;
    private View view;

    public GuideTicketPopup2(Activity activity) {
        this.activity = activity;
        initView();
        // Must follow initView, since the window is created around the view that initView
        // inflates.
        createPopupWindow();
    }

    private void createPopupWindow() {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.GuidePopWindowDownUp);
    }

    private void initView() {
        view= LayoutInflater.from(activity).inflate(R.layout.guide_ticket_popwindow_layout2, null);
        view.findViewById(R.id.ic_next).setOnClickListener(this);
        TicketNumberLayout ticketlayout= (TicketNumberLayout) view.findViewById(R.id.ticket_number);
        ticketlayout.setLayoutMeasure(DensityUtil.dip2px(activity,38),DensityUtil.dip2px(activity,38));
        // Hides the white balls so only the red one, set to 1, appears.
        ticketlayout.showRedBallOnly();
        ticketlayout.setRedData(1);

        LinearLayout layout= (LinearLayout) view.findViewById(R.id.layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bottom margin is 140 dp plus the navigation bar height, so the block sits that far
        // above the bottom edge.
        params.setMargins(0, 0, 0,DensityUtil.dip2px(activity,140)+DensityUtil.getNavigationBarHeight(activity));
        layout.setLayoutParams(params);
    }

    public void setListener(NextListener listener) {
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
            // Nulling both makes show and dismiss do nothing afterwards.
            popupWindow = null;
        }
    }

    private GuideTicketPopup2.NextListener listener;

    public interface NextListener {
        void onNext();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_next:
                // The listener is told first, then the event is reported and the popup is closed.
                listener.onNext();
                GiftBoxReporter.reportEventWithCode(activity, "1943");
                dismiss();
                break;
        }
    }
}
