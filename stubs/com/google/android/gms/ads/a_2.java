// Stand-in for the Google ads listener: c() is called when an interstitial is closed.
package com.google.android.gms.ads;

public class a_2 {

    public void c() {
    }
}
