// Stand-in for AdColony, the ad controller: configuring is only recorded; resuming and pausing have
// nothing to do, as no ad network is contacted.
package com.jirbo.adcolony;

import android.app.Activity;

public final class AdColony {

    private static boolean configured;

    private AdColony() {
    }

    /** Configures with client options, app id and zone ids. */
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        configured = true;
    }

    public static boolean isConfigured() {
        return configured;
    }

    public static void resume(Activity activity) {
    }

    public static void pause() {
    }
}
