// Stand-in for the AdColony ad controller: configuring is only recorded; resuming and pausing have
// nothing to do, as no ad network is contacted.
package com.jirbo.adcolony;

import android.app.Activity;

public final class u {

    private static boolean configured;

    private u() {
    }

    /** Configures the controller with client options, app id and zone ids. */
    public static void a(Activity activity, String clientOptions, String appId, String... zoneIds) {
        configured = true;
    }

    /** Whether the controller is configured. */
    public static boolean b() {
        return configured;
    }

    /** Resumes with the activity. */
    public static void a(Activity activity) {
    }

    /** Pauses. */
    public static void d() {
    }
}
