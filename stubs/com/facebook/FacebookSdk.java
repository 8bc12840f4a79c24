// Stand-in for the Facebook SDK entry point: initializing only records that it was done.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static boolean initialized;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
