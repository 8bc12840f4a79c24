// Stand-in for the Google ads interstitial: no ad is fetched or drawn. A request makes it loaded;
// showing it unloads it and tells the listener that the ad was closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener; null removes it. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad: nothing is drawn, the ad is used up and counts as closed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Interstitial", "shown for unit " + adUnitId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
