// Stand-in for the AdColony video ad: ready once AdColony is configured; showing it plays no video,
// the listener hears that it started and then that it finished.
package com.jirbo.adcolony;

public class AdColonyVideoAd {

    private AdColonyAdListener listener;
    private boolean shown;

    public AdColonyVideoAd() {
    }

    /** Whether the ad can be shown. */
    public boolean isReady() {
        return AdColony.isConfigured() && !shown;
    }

    public void withListener(AdColonyAdListener listener) {
        this.listener = listener;
    }

    /** Shows the ad, once. */
    public void show() {
        if (!isReady()) {
            return;
        }
        shown = true;
        AdColonyAd ad = new AdColonyAd();
        if (listener != null) {
            listener.onAdColonyAdStarted(ad);
            listener.onAdColonyAdAttemptFinished(ad);
        }
    }
}
