package com.ixvoro.cash.ad.luck;

/**
 * Ad placement ids of the screens that show a native ad card through AdLoader.
 */
public class AdPlacementType {

    public static class Placement {
        /**
         * The slot game's about screen.
         */
        public static final String ABOUT = "YOUR_ABOUT_AD_UNIT_ID";
    }
}
