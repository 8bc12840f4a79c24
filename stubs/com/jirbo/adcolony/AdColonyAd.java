// Stand-in for the AdColony ad handed to the listener; it carries nothing.
package com.jirbo.adcolony;

public class AdColonyAd {

    AdColonyAd() {
    }
}
