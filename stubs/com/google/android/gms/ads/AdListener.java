// Stand-in for the Google ads listener: onAdClosed() is called when an interstitial is closed.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
