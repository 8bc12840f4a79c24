// Stand-in for the HTTP client's request builder: wraps okhttp3.Request.Builder.
package com.c.a;

import okhttp3.Request;

public class al {

    private final Request.Builder builder = new Request.Builder();

    /** URL. */
    public al a(aa url) {
        builder.url(url.url);
        return this;
    }

    /** POST body. */
    public al a(am body) {
        builder.post(body.body);
        return this;
    }

    /** Builds the request. */
    public aj a() {
        return new aj(builder.build());
    }
}
