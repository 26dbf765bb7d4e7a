/*
 * Stand-in for Google Analytics (no registry here serves it): makes the trackers, which write
 * each hit to the log and send nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        // A new instance on each call, unlike Google Analytics, which returns one shared instance.
        return new GoogleAnalytics();
    }

    /**
     * A tracker for the configuration resource, which the stand-in does not read.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
