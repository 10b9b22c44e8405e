/*
 * Shows the first step of the ticket guide as a full-screen, non-focusable popup holding a sample
 * row of five white balls numbered 1 to 5. The view is inflated and laid out before the
 * PopupWindow is built around it. show turns full screen on and shows the window centred on the
 * activity's decor view. Tapping next calls the NextListener, reports an event code and dismisses,
 * which turns full screen off and drops the view and window.
 */
package com.ixvoro.cash.ticket.guide;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.ticket.TicketNumberLayout;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class GuideTicketPopup1 implements View.OnClickListener {

    private PopupWindow popupWindow;
    private Activity activity;
    private View view;

    public GuideTicketPopup1(Activity activity) {
        this.activity = activity;
        initView();
        // The window wraps view, so initView has to run first or the window would be built without
        // its content.
        createPopupWindow();
    }

    private void createPopupWindow() {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.GuidePopWindowDownUp);
    }

    private void initView() {
        view= LayoutInflater.from(activity).inflate(R.layout.guide_ticket_popwindow_layout1, null);
        view.findViewById(R.id.ic_next).setOnClickListener(this);

        TicketNumberLayout ticketlayout= (TicketNumberLayout) view.findViewById(R.id.ticket_number);
        // Only white balls are shown, each measured at 38 dp square.
        ticketlayout.showWhiteBallsOnly();
        ticketlayout.setLayoutMeasure(DensityUtil.dip2px(activity,38),DensityUtil.dip2px(activity,38));
        List<Integer> whiteData=new ArrayList<>();
        for(int i=1;i<6;i++){
            whiteData.add(i);
        }
        ticketlayout.setWhiteData(whiteData);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top offset is the status bar height plus the navigation bar height plus a fixed 112
        // dp, with an 8 dp left inset.
        params.setMargins(DensityUtil.dip2px(activity, 8), DensityUtil.getStatusBarHeight(activity)+DensityUtil.getNavigationBarHeight(activity)+DensityUtil.dip2px(activity, 112), 0, 0);
        ticketlayout.setLayoutParams(params);
        // Spreads the 38 dp balls over the screen width less 16 dp in eighths; for a 1080 px
        // screen where 16 dp is 48 px and 38 dp is 114 px, the margin is (1080 - 48) / 8 - 114 =
        // 15 px.
        int margin=(DensityUtil.getScreenWidth(activity)-DensityUtil.dip2px(activity,16))/8-DensityUtil.dip2px(activity,38);
        // Balls 1 to 4 get the margin; ball 0 keeps none.
        for(int i=1;i<5;i++){
            ticketlayout.setWhiteBallLeftMargin(i,margin);
        }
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
            // Shown centred over the activity's whole window at offset 0, 0.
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
            // Both references are cleared, so later show or dismiss calls on this instance do
            // nothing; a new popup is needed to show the step again.
            view = null;
            popupWindow = null;
        }
    }

    private GuideTicketPopup1.NextListener listener;

    public interface NextListener {
        void onNext();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_next:
                // The listener runs before the event is reported and the popup is dismissed.
                listener.onNext();
                GiftBoxReporter.reportEventWithCode(activity, "1942");
                dismiss();
                break;
        }
    }

}
