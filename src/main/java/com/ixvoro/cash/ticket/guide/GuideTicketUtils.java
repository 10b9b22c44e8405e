package com.ixvoro.cash.ticket.guide;

import android.content.Context;

import com.ixvoro.cash.ticket.manager.CurrentActivityHolder;
import com.ixvoro.cash.util.PrefsHelper;

/**
 * Persists whether the ticket guide is still to be shown (true until it has been), and opens each
 * guide step on the current activity.
 */
public class GuideTicketUtils {

    public static boolean isTicketGuideDue(Context context) {
        // Reads the flag stored under the same key that setTicketGuideDue writes.
        return PrefsHelper.getBoolean(context, "ticket_guide_pref", true);
    }

    public static void setTicketGuideDue(Context context,boolean due){
        PrefsHelper.putBoolean(context, "ticket_guide_pref", due);
    }

    /**
     * Each call builds a new one-shot popup on CurrentActivityHolder.getCurrentActivity(), which
     * must be a live activity.
     */
    public static void showGuide1(GuideTicketPopup1.NextListener listener) {
        GuideTicketPopup1 popup = new GuideTicketPopup1(CurrentActivityHolder.getCurrentActivity());
        popup.setListener(listener);
        popup.show();
    }

    public static void showGuide2(GuideTicketPopup2.NextListener listener) {
        GuideTicketPopup2 popup = new GuideTicketPopup2(CurrentActivityHolder.getCurrentActivity());
        popup.setListener(listener);
        popup.show();
    }

    public static void showGuide3(GuideTicketPopup3.ConfirmListener listener) {
        GuideTicketPopup3 popup = new GuideTicketPopup3(CurrentActivityHolder.getCurrentActivity());
        popup.setListener(listener);
        popup.show();
    }
}
