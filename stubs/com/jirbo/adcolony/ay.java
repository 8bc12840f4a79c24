// Stand-in for the AdColony rewarded video ad: ready once the controller is configured; showing it
// plays no video, the listener hears that it started and then that it finished.
package com.jirbo.adcolony;

public class ay {

    private ab listener;
    private boolean shown;

    public ay() {
    }

    /** Whether the ad can be shown. */
    public boolean b() {
        return u.b() && !shown;
    }

    /** Sets the listener. */
    public void a(ab listener) {
        this.listener = listener;
    }

    /** Shows the ad, once. */
    public void f() {
        if (!b()) {
            return;
        }
        shown = true;
        z ad = new z();
        if (listener != null) {
            listener.b(ad);
            listener.a(ad);
        }
    }
}
