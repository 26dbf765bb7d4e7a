/*
 * Stand-in for Google Analytics' Tracker: each hit, with the tracker's current screen name, goes
 * to the log (tag "GAv4") and nowhere else.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>(params);
        hit.put("&cd", screenName);
        Log.i("GAv4", "Hit: " + hit);
    }
}
