// Stand-in for the Google ads request builder: a() builds the request.
package com.google.android.gms.ads;

public class f_2 {

    public d_2 a() {
        return new d_2();
    }
}
