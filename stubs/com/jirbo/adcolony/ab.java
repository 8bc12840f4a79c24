// Stand-in for the AdColony ad listener: b(z) when the ad starts, a(z) when it has finished.
package com.jirbo.adcolony;

public interface ab {

    void a(z ad);

    void b(z ad);
}
