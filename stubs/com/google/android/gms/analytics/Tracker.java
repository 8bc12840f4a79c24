// Stand-in for the Google analytics tracker: sending a hit writes it to the log (tag "Analytics");
// nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    public Tracker() {
    }

    /** Sends the hit. */
    public void send(Map<String, String> hit) {
        Log.i("Analytics", "hit " + hit);
    }
}
