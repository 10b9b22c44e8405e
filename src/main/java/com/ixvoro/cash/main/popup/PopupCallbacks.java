package com.ixvoro.cash.main.popup;

/**
 * What the user did with a task popup of the task list (daily offer, friend, lucky wheel).
 */
public class PopupCallbacks {

    public interface Listener {
        /**
         * The popup's main button: the task is taken up.
         */
        void onDailyOfferClaimed();

        /**
         * The popup's second button: not now.
         */
        void onPromptSkipped();

        /**
         * Closed without a choice (back key or a tap outside).
         */
        void onPromptClosed();
    }
}
