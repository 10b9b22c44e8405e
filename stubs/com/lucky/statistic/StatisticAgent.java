// Stand-in for the com.lucky.statistic analytics agent (not the real library): it holds nothing to release.
package com.lucky.statistic;

import android.content.Context;

public class StatisticAgent {
    private static final StatisticAgent instance = new StatisticAgent();

    public static StatisticAgent getInstance(Context context) {
        return instance;
    }

    public void release() {
    }
}
