// Stand-in for the Google ads request: carries nothing; built by f_2.
package com.google.android.gms.ads;

public final class d_2 {

    d_2() {
    }
}
