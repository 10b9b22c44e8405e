// Stand-in for the Kochava install tracker (not the real SDK): it tracks nothing.
package com.kochava.android.tracker;

import android.content.Context;

public class Feature {
    public Feature(Context context, String appGuid) {
    }
}
